/*
 * Shows a form that records one beneficiary under one entitlement scheme and stores it through
 * local DAOs. It runs in one of two modes: "Members" adds a new entry for an SHG member, and
 * "Ranking" edits an existing application. newInstance puts the scheme, the member or the
 * application into companion fields, and every later step reads them, so it must run before the
 * fragment is created. onCreateView finds the views, fills them from the member or the
 * application, and loads the document checklist, whose adapter reports ticks back into docList.
 * Save, Add Request and Update clicks pass through validateViews to the request builders, and a
 * successful add or update can go on to submit for ranking and navigate back.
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
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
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

import java.lang.reflect.Type

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles clicks on its own buttons and the checklist adapter's callbacks. The host activity must
 * implement FIListener, or attaching fails.
 */
class SHGEntitlementWPFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {
    /**
     * These fields live in the companion, so every instance of this fragment shares them and they
     * outlast any single instance. A new newInstance call overwrites them, and the next instance
     * sees the last values written.
     */
    companion object {
        var entitlements: Entitlements? = null
        var from: String? = null
        var applications: EntitlementApplication? = null
        var memberData: Members? = null

        /**
         * fromWhere picks the mode. For "Members", data must be an Entitlements and data2 a
         * Members; for "Ranking", data2 must be an EntitlementApplication. A wrong type throws
         * ClassCastException. Each mode writes only its own pair, so in Members mode applications
         * keeps whatever value it had before, and in Ranking mode memberData does the same. Any
         * other fromWhere sets only from.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGEntitlementWPFragment {
            val fragment = SHGEntitlementWPFragment()
            from = fromWhere
            if (from == "Members") {
                entitlements = data as Entitlements
                memberData = data2 as Members
            } else if (from == "Ranking") {
                entitlements = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return fragment
        }
    }

    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_submit: AppCompatButton? = null
    var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_age: EditText? = null
    var edt_member: EditText? = null
    var txtMemberName: TextView? = null
    var edt_beneficiary: EditText? = null
    var edt_nameOfShg: EditText? = null
    var edt_beneficiary_labl: TextView? = null
    var radio_self: RadioButton? = null
    var radio_beneficiary: RadioButton? = null
    var radio_yesBankAcc: RadioButton? = null
    var radio_noBankAcc: RadioButton? = null
    var radio_yesDoc: RadioButton? = null
    var radio_noDoc: RadioButton? = null
    var recycler_doc: RecyclerView? = null
    var checkbox_docCheck: CheckBox? = null
    var dialogAdapter: DocChecklistAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Holds the id of the application last saved from this screen, as text. It stays empty until
     * addBeneficiary or an editAndSave succeeds. It is parsed back with toIntOrNull, so an empty
     * value gives null in submitForRanking and -1 in editAndUpdate.
     */
    var idForRankOrEdit: String = ""
    /**
     * The Beneficiary being built. Both request builders fill it in place. It is replaced with a
     * fresh object whenever the form switches to a new beneficiary, which also drops memId, and
     * the text watchers check memId.
     */
    var beneficiary: Beneficiary = Beneficiary()
    /**
     * Holds one DocChecklist per checklist row, in the adapter's row order. docCheck builds it,
     * onListItemChecked updates it by position, and both request builders send it as docCheckList.
     */
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()
    /**
     * Holds the member's saved scheme access entries, parsed from JSON in getSavedData.
     */
    var schemesList: MutableList<SchemesAccess> = mutableListOf()
    private var isDocCheked: Boolean = false
    /**
     * Holds the scheme's metadata keys. The request builders read entries 0, 1 and 2 by position
     * as the key ids of the three otherDetails rows.
     */
    var metaData: List<Metadata>? = null
    /**
     * Becomes true when a field is edited after a save from this screen. While it is true, Save
     * sends "editAndSave" instead of "save".
     */
    var isSaved = false
    lateinit var shgId: String

    lateinit var userDetails: UserDetails
    private var db: VprpDatabaseHelper? = null

    /**
     * Set in onAttach. It is lateinit, so onStart depends on onAttach having run first.
     */
    lateinit var mListener: FIListener

    interface FIListener : FragmentInteractionListener

    /**
     * Throws a RuntimeException when the host does not implement FIListener, because onStart and
     * later steps use mListener directly.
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
     * Sets up the host toolbar each time the fragment starts. The title depends on the mode; with
     * any other mode value the title is left unchanged.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener.showHome(true, 1)
        if (from == "Members") {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from == "Ranking") {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }

    }

    /**
     * Order matters here. txtMemberName must be found before initTopViewsAndValues writes to it.
     * userDetails and shgId must be set before initViews runs its DAO queries. initViews must run
     * before docCheck, because docCheck uses checkbox_docCheck, which initViews finds.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_entitlement_wp, container, false)
        txtMemberName = root.findViewById(R.id.tv_member_name)
        userDetails = getUserDetails()

        shgId = getShgId()
        initTopViewsAndValues(root)
        initViews(root)
        docCheck(root)
        initTopViewsAndValuesNew(root)
        recycler_doc = root.findViewById(R.id.recycler_dialog_docChecklist)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_doc?.hasFixedSize()
        recycler_doc?.layoutManager = mlayoutManager
        recycler_doc?.itemAnimator = DefaultItemAnimator()
        // The checklist is queried here for the adapter and again in docCheck for docList. Both
        // queries use the same scheme id, so row positions line up for onListItemChecked. A null
        // entitlements turns the id into the text "null".
        var entItem: List<DocCheckList>? = null
        var dao = EntitlementDao()
        entItem = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails!!
        )
        // When the query returns null, the recycler gets no adapter and shows no rows.
        if (entItem != null) {
            setAdapter(entItem)
        }
        return root
    }

    /**
     * Sets a fixed header title and makes the header back icon trigger the activity's back press.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        val backIcon= root.findViewById<ImageView>(R.id.backButton)
        val title =root.findViewById<TextView>(R.id.txt_voName)
        title.text="Widow Pension"
        backIcon.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }

    /**
     * Fills the header name and id. In Ranking mode the name comes from the first beneficiary's
     * member and falls back to "Member Name" when any link in that chain is null, so beneficiaries
     * is expected to hold at least one entry. In Members mode both values come from memberData.
     * The header name matters later: the request builders use it as the beneficiary name when the
     * beneficiary field is blank.
     */
    private fun initTopViewsAndValues(root: View) {
        val txtMemId = root.findViewById<TextView>(R.id.txt_memId)
        if (from == "Ranking") {
            txtMemberName?.text =
                applications?.beneficiaries?.get(0)?.member?.memberName ?: "Member Name"
            applications?.memId?.let { txtMemId?.text = it.toString() }
            Log.d(
                "MemberInfo",
                "Member Name Ranking: ${applications?.beneficiaries?.get(0)?.member?.memberName}" +
                        ", Member ID Ranking: ${applications?.memId}"
            )
        } else if (from == "Members") {
            txtMemberName?.text = memberData?.memberName
            txtMemId?.text = memberData?.id
            Log.d(
                "MemberInfo",
                "Member Name: ${memberData?.memberName}" +
                        ", Member ID: ${memberData?.id}"
            )
        }
    }

    /**
     * The adapter reports ticks to onListItemChecked through setListener. In Ranking mode it is
     * also seeded with the application's saved checklist statuses.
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
     * Finds the form views, loads metadata and installs the radio listeners, then fills the form
     * by mode. Ranking shows only Update and copies in the first beneficiary's fields and the two
     * yes/no metadata answers. Members shows Save and Add Request, defaults both answers to No and
     * watches the text fields. Both modes then look up the scheme's submitted applications for
     * this SHG.
     */
    private fun initViews(root: View?) {
        btn_submit = root?.findViewById(R.id.btn_submit)
        btn_save = root?.findViewById(R.id.btn_save)
        btn_addRequest = root?.findViewById(R.id.btn_addRequest)
        btn_update = root?.findViewById(R.id.btn_update)
        txt_scheme_title = root?.findViewById(R.id.txt_scheme_title)

        edt_beneficiary = root?.findViewById(R.id.edt_beneficiary)
        edt_beneficiary_labl = root?.findViewById(R.id.edt_beneficiary_labl)
        edt_head = root?.findViewById(R.id.edt_head)
        edt_nameOfShg = root?.findViewById(R.id.edt_nameOfShg)
        edt_number = root?.findViewById(R.id.edt_number)
        edt_name = root?.findViewById(R.id.edt_name)
        edt_age = root?.findViewById(R.id.edt_age)
        radio_self = root?.findViewById(R.id.radio_self)
        radio_beneficiary = root?.findViewById(R.id.radio_beneficiary)
        radio_yesBankAcc = root?.findViewById(R.id.radio_yesBankAcc)
        radio_noBankAcc = root?.findViewById(R.id.radio_noBankAcc)

        radio_yesDoc = root?.findViewById(R.id.radio_yesDoc)
        radio_noDoc = root?.findViewById(R.id.radio_noDoc)
        checkbox_docCheck = root?.findViewById(R.id.checkbox_docCheck)
        txt_scheme_title?.text = entitlements?.entName
        btn_save?.setOnClickListener(this)
        btn_addRequest?.setOnClickListener(this)
        btn_update?.setOnClickListener(this)
        // Both calls must come before the prefill below. The prefill toggles the radios, which
        // fires the listeners installed by setSelfAndBeneficiaryChecks.
        getMetaData_2()
        setSelfAndBeneficiaryChecks()
        if (from == "Ranking") {
            btn_save?.visibility = View.GONE
            btn_addRequest?.visibility = View.GONE
            btn_update?.visibility = View.VISIBLE
            // The stored vo_count string is compared as text with compareTo. For example, "3"
            // greys out and disables Update, while "0" or an empty string enables it. When the key
            // is missing, the button keeps its layout style.
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (voCount != null) {
                if (voCount.compareTo("0") > 0) {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = false

                } else {
                    btn_update?.setBackgroundResource(R.drawable.square_button)
                    btn_update?.setBackgroundTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.button_color
                            )
                        )
                    )
                    btn_update?.setTextColor(Color.WHITE)
                    btn_update?.isEnabled = true

                }
            }

            // A null ward number or age becomes the text "null" through toString. The builders
            // read it back as null with toIntOrNull.
            edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
            edt_number?.setText(applications?.beneficiaries?.get(0)?.bfyWardNo.toString())
            edt_name?.setText(applications?.beneficiaries?.get(0)?.bfyWardName)
            edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
            edt_beneficiary?.setText(applications?.beneficiaries?.get(0)?.bfyName)
            edt_nameOfShg?.setText(applications?.beneficiaries?.get(0)?.member?.memberName)
            // A bfyIsAMember of 1 shows only Self, checked. Any other non-null value shows only
            // Beneficiary, checked. Checking Beneficiary fires its listener, which refills age and
            // head from the application.
            if (applications?.beneficiaries?.get(0)?.bfyIsAMember != null) {
                if (applications?.beneficiaries?.get(0)?.bfyIsAMember == 1) {
                    radio_self?.isChecked = true
                    radio_self?.visibility = View.VISIBLE
                    radio_beneficiary?.isChecked = false
                    radio_beneficiary?.visibility = View.GONE
                } else {
                    radio_self?.isChecked = false
                    radio_self?.visibility = View.GONE
                    radio_beneficiary?.isChecked = true
                    radio_beneficiary?.visibility = View.VISIBLE
                }
            }
            // Scans every metadata entry and matches the key names exactly as written. Any stored
            // value other than "Yes", including null, selects No.
            for (i in 0 until (applications?.metadata?.size ?: 0)) {
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "linkBankAccount ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesBankAcc?.isChecked = true
                        radio_noBankAcc?.isChecked = false
                    } else {
                        radio_yesBankAcc?.isChecked = false
                        radio_noBankAcc?.isChecked = true
                    }
                }
                if (applications?.metadata?.get(i)?.metadataKey?.mdKeyName == "correctionOfDocument ") {
                    if (applications?.metadata?.get(i)?.applMdValue == "Yes") {
                        radio_yesDoc?.isChecked = true
                        radio_noDoc?.isChecked = false
                    } else {
                        radio_yesDoc?.isChecked = false
                        radio_noDoc?.isChecked = true
                    }
                }
            }
        } else {
            // A stored head of the text "null" counts as missing and empties the field. An age of
            // 0 or null leaves the age field as it is.
            if (memberData?.hHhead != null && memberData?.hHhead != "null") {
                edt_head?.setText(memberData?.hHhead)
            } else {
                edt_head?.setText("")
            }
            if (memberData?.age != null && memberData?.age != 0) {
                edt_age?.setText(memberData?.age?.toString())
            }
            if (memberData?.memberName != null) {
                edt_nameOfShg?.setText(memberData?.memberName)
            }
            btn_save?.visibility = View.VISIBLE
            btn_addRequest?.visibility = View.VISIBLE
            btn_update?.visibility = View.GONE
            radio_noBankAcc?.isChecked = true
            radio_noDoc?.isChecked = true
            enableDisableSaveButton(true)
            enableDisableAddRequestButton(false)
            // The watchers are attached before any save. They react only after beneficiary.memId
            // has been set, which happens when a request is built. The !! calls expect every one
            // of these fields to exist in the layout.
            textChangeCaptures(edt_head!!)
            textChangeCaptures(edt_age!!)
            textChangeCaptures(edt_nameOfShg!!)
            textChangeCaptures(edt_number!!)
            textChangeCaptures(edt_name!!)
            textChangeCaptures(edt_beneficiary!!)
            getSavedData()
        }
        // The submitted-application lookup needs numeric scheme and SHG ids; otherwise it is
        // skipped and entListSubmit stays null.
        val schemeId = entitlements?.id

        val dao = EntitlementApplicationDao()
        val entListSubmit =
            if (schemeId != null && schemeId.toIntOrNull() != null && shgId.toIntOrNull() != null) {
                dao.getEntitlementApplicationsSubmitted(
                    requireActivity(),
                    userDetails,
                    schemeId.toInt(),
                    shgId.toInt(),
                    0,
                    false
                )
            } else {
                null
            }
        // When a submitted application already names this member, by beneficiary name or by member
        // name, the form switches to a new non-self beneficiary. The ward and beneficiary fields
        // are cleared, Self is hidden and Beneficiary is checked; its listener also empties head
        // and age.
        if (from == "Members" && entListSubmit != null) {
            for (application in entListSubmit) {
                val beneficiaries = application.beneficiaries ?: continue
                for (beneficiary in beneficiaries) {
                    Log.d(
                        "chekcingName",
                        "gdd" + beneficiary.bfyName + " " + memberData?.memberName
                    )
                    if (beneficiary.bfyName == memberData?.memberName || beneficiary.member?.memberName == memberData?.memberName) {
                        clearForm()
                        enableDisableSaveButton(true)
                        enableDisableAddRequestButton(false)
                        enableDisableSubmitButton(false)
                        radio_beneficiary?.isChecked = true
                        radio_self?.isChecked = false
                        radio_self?.visibility = View.GONE
                        isSaved = false
                        this.beneficiary = Beneficiary()
                    }
                }
            }
        }
    }

    /**
     * Reads the member's saved scheme access JSON and looks only at entries with entId 973. A
     * selfAccessed of "Yes" hides and unchecks Self. "No" or "Please select" checks and shows it.
     * Other values change nothing. A null or empty result leaves schemesList unchanged.
     */
    private fun getSavedData() {
        if (!isAdded)
            return
        var dao = BasicProfileDao()
        val schemeses = memberData?.id?.let {
            dao.getSavedSchemes(
                requireActivity(),
                userDetails!!,
                it
            )
        }
        if (schemeses != null && schemeses != "") {
            val gson = Gson()
            val type: Type = object : TypeToken<List<SchemesAccess>?>() {}.type
            // Gson builds the list from the JSON string; text that is not valid JSON throws.
            schemesList = gson.fromJson(schemeses, type)
            for (i in schemesList.indices) {
                if (schemesList[i].entId == 973) {
                    if (schemesList[i].selfAccessed == "Yes") {
                        radio_self?.isChecked = false
                        radio_self?.visibility = View.GONE
                    } else if (schemesList[i].selfAccessed == "No" || schemesList[i].selfAccessed == "Please select") {
                        radio_self?.isChecked = true

                        radio_self?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * When the fragment is not attached, this returns early and metaData keeps its previous value,
     * null at first. A null metaData makes the builders send null key ids.
     */
    private fun getMetaData_2() {
        if (!isAdded)
            return
        var dao = EntitlementDao()
        metaData =
            dao.getMetaDataList(requireActivity(), entitlements?.id.toString(), userDetails!!)
    }

    /**
     * Any text change after a request has been built marks the form as edited. Save is re-enabled
     * and Add Request and Submit are disabled, so the next Save goes through the editAndSave path.
     * setText calls made by the code also trigger this.
     */
    private fun textChangeCaptures(editText: EditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (beneficiary.memId != null) {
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
     * Enabled state tints the button with the button colour. Disabled state sets a grey background
     * colour. Both states reset the drawable first.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_save?.setBackgroundResource(R.drawable.square_button)
            btn_save?.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                )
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
     * Styles Add Request the same way enableDisableSaveButton styles Save.
     */
    private fun enableDisableAddRequestButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_color
                    )
                )
            )
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = true
        } else {
            btn_addRequest?.setBackgroundResource(R.drawable.square_button)
            btn_addRequest?.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btn_addRequest?.setTextColor(Color.WHITE)
            btn_addRequest?.isEnabled = false
        }
    }

    /**
     * Submit uses its own round drawables and light grey text when disabled.
     */
    private fun enableDisableSubmitButton(isEnabled: Boolean) {
        if (isEnabled) {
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
     * Clears only the ward number, ward name and beneficiary name; head, age and the SHG member
     * name keep their values. Each setText fires the text watchers.
     */
    private fun clearForm() {
        edt_number?.setText("")
        edt_name?.setText("")
        edt_beneficiary?.setText("")
    }

    /**
     * Starts the form in Self mode and then installs the listeners, so this initial state fires
     * neither of them. Checking Self hides the beneficiary name, resets the doc checkbox and
     * refills head and age from the application or the member. Checking Beneficiary shows the
     * beneficiary name and, in Members mode, empties head and age.
     */
    private fun setSelfAndBeneficiaryChecks() {
        radio_self?.isChecked = true
        radio_beneficiary?.isChecked = false
        edt_member?.visibility = View.VISIBLE
        edt_beneficiary?.visibility = View.GONE
        edt_beneficiary_labl?.visibility = View.GONE
        radio_self?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                edt_member?.visibility = View.VISIBLE
                edt_beneficiary?.visibility = View.GONE
                edt_beneficiary_labl?.visibility = View.GONE
                checkbox_docCheck?.isChecked = false
                isDocCheked = false

                if (from == "Ranking") {
                    edt_age?.setText(applications?.beneficiaries?.get(0)?.bfyAge.toString())
                    edt_head?.setText(applications?.beneficiaries?.get(0)?.bfyHhHead)
                } else {
                    if (memberData?.hHhead != null && memberData?.hHhead != "null") {
                        edt_head?.setText(memberData?.hHhead)
                    } else {
                        edt_head?.setText("")
                    }
                    if (memberData?.age != null && memberData?.age != 0) {
                        edt_age?.setText(memberData?.age?.toString())
                    }
                }
            }
        }
        radio_beneficiary?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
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
                // A fresh Beneficiary drops the saved memId, so the text watchers stop flagging
                // edits until the next request is built.
                beneficiary = Beneficiary()
            }
        }
    }

    /**
     * Builds docList with one placeholder per checklist row (verified, status 0, id 0) so that
     * onListItemChecked can replace entries by position. In Ranking mode the first entries are
     * overwritten with the application's saved ids and statuses. For example, with 4 rows and 2
     * saved entries, rows 0 and 1 take the saved values and rows 2 and 3 keep their placeholders.
     * The doc checkbox is hidden in every mode.
     */
    private fun docCheck(root: View?) {
        if (!isAdded)
            return
        val txt_docCheck = root?.findViewById<TextView>(R.id.txt_docCheck)
        var entItem: List<DocCheckList>? = null
        var dao = EntitlementDao()
        entItem = dao.getDocCheckList(
            requireActivity(),
            entitlements?.id.toString(),
            userDetails!!
        )
        docList = mutableListOf()
        // A null checklist result leaves docList empty.
        for (i in 0 until (entItem?.size ?: 0)) {
            val docCheckList = DocChecklist()
            docCheckList.isVerified = true
            docCheckList.ckCheckStatus = 0
            docCheckList.ckId = 0
            docList.add(i, docCheckList)
        }

        if (from == "Ranking") {
            checkbox_docCheck?.visibility = View.GONE
            for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                // A saved ckId that is not a number becomes a null id in both the row and docList.
                entItem?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                entItem?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
                docList.getOrNull(i)?.ckId = entItem?.get(i)?.id
                docList.getOrNull(i)?.ckCheckStatus = entItem?.get(i)?.status
            }

        } else if (from == "Ranking") {
            checkbox_docCheck?.visibility = View.GONE
            for (i in 0 until (applications?.docCheckList?.size ?: 0)) {
                entItem?.get(i)?.id = applications?.docCheckList?.get(i)?.ckId?.toIntOrNull()
                entItem?.get(i)?.status = applications?.docCheckList?.get(i)?.ckCheckStatus
            }
        } else {
            checkbox_docCheck?.visibility = View.GONE
        }
    }

    /**
     * Save sends "editAndSave" after a post-save edit and "save" otherwise. Add Request resets the
     * form to a fresh non-self beneficiary without any DAO call. Update sends "update".
     */
    override fun onClick(v: View?) {
        if (!isAdded)
            return

        when (v?.id) {
            R.id.btn_save -> {
                if (isSaved) {
                    validateViews("editAndSave")
                } else {
                    validateViews("save")
                }
            }
            R.id.btn_addRequest -> {
                clearForm()
                enableDisableSaveButton(true)
                enableDisableAddRequestButton(false)
                radio_beneficiary?.isChecked = true
                radio_self?.isChecked = false
                radio_self?.visibility = View.GONE
                isSaved = false
                beneficiary = Beneficiary()
            }
            R.id.btn_update -> {
                validateViews("update")
            }
        }
    }

    /**
     * Requires a beneficiary name when that field is showing, and an SHG member name in every
     * case. In Members mode it then reads the member's submitted profile and checks the entry with
     * entId 973 for remaining capacity before adding. In Ranking mode it goes straight to
     * editBeneficiaryRequest with the same req.
     */
    private fun validateViews(req: String) {
        if (!isAdded)
            return
        if (edt_beneficiary != null && edt_beneficiary?.visibility == View.VISIBLE) {
            if (edt_beneficiary?.text.toString() == "") {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_beneficiaryName),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        if (edt_nameOfShg?.text.toString() == "") {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_enter_nameOfShgMem),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!isAdded)
            return
        if (from == "Members") {
            // A member id that is not numeric becomes null. Its text form "null" still goes to the
            // profile lookup, and the application count stays 0.
            val memberId = memberData?.id?.toIntOrNull()

            var dao = BasicProfileDao()
            val profile =  dao.getSavedSchemesProfileSubmitted(
                requireContext(),
                userDetails,
                memberId.toString()
            )

            var dao2 = EntitlementApplicationDao()
            var cnt = 0
            if (memberId != null) {
                // A scheme id that is not numeric ends validation here without any message.
                val entId = entitlements?.id?.toIntOrNull() ?: return
                cnt = dao2.getEntAppCount(
                    requireContext(),
                    entId,
                    memberId,
                    userDetails
                )
            }
            val memberIdNew = mutableListOf<Any>()
            // A null, empty or "[]" profile means there is no eligibility data, so the profile
            // prompt is shown instead.
            if (profile != null && profile != "" && profile != "[]") {
                val gson = Gson()
                val type: Type = object : TypeToken<List<SchemesAccess>?>() {}.type
                var schemesList: List<SchemesAccess> = mutableListOf()
                schemesList = gson.fromJson(profile, type)
                var subVal: Int? = null
                // Stops at the first entry with entId 973. Adding that id to memberIdNew marks it
                // as found, which skips the prompt after the loop.
                for (i in 0 until (schemesList.size ?: 0)) {
                    if (schemesList?.get(i)?.entId != null
                        && schemesList?.get(i)?.entId == 973
                    ) {
                        if(schemesList?.get(i)?.totalEligible!=null) {
                            subVal = schemesList?.get(i)?.totalEligible!! -
                                    (schemesList?.get(i)?.totalAccessed ?: 0)
                        }
                        Log.d("checkingSubValue","${subVal} ${cnt}")

                        // Remaining capacity is totalEligible minus totalAccessed, with a missing
                        // totalAccessed taken as 0. For example, 5 eligible and 2 accessed gives
                        // 3, and a new save is allowed only while the stored application count
                        // stays below 3; an edit of the saved one is not counted. If totalEligible
                        // is null, subVal stays null and the add is refused.
                        if(subVal!= null && (subVal > cnt || req == "editAndSave")){
                            addBeneficiaryRequest(req)
                            // The count taken after the save is only logged; it does not affect
                            // the flow.
                            var cntNew = 0
                            val ctx = context
                            if (ctx != null) {
                                val entId = entitlements?.id?.toIntOrNull() ?: return
                                if (memberId == null) return
                                cntNew = dao2.getEntAppCount(ctx, entId, memberId, userDetails)
                            }
                            Log.d("checkingSubValueNew","${subVal} ${cntNew}")

                        }
                        else{
                            Toast.makeText(requireContext(),"Can't add more member", Toast.LENGTH_SHORT).show()
                        }
                        memberIdNew.add(schemesList?.get(i)?.entId!!)
                        break
                    }
                }
                if (!memberIdNew.contains(973)) {
                    Toast.makeText(
                        requireContext(),
                        "Please add total eligible in profile",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else{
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

    /**
     * Copies the form into beneficiary and wraps it in a Request that holds that single
     * beneficiary, with voRequest false, ranking "false", three otherDetails rows and docList. A
     * blank beneficiary field falls back to the header member name. For example, a Yes bank answer
     * and a No document answer give [(key 0, "null"), (key 1, "Yes"), (key 2, "No")]. When neither
     * radio of a pair is checked, that row stays an empty OtherDetails.
     */
    private fun addBeneficiaryRequest(req: String) {
        var beneficiaryList = mutableListOf<Beneficiary>()
        // Setting memId here is what arms the text watchers for later edits.
        beneficiary.memId = memberData?.id?.toIntOrNull()
        if (edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        } else {
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        // An empty or non-numeric ward number or age is sent as null.
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        // forSelf follows the Self radio.
        beneficiary.forSelf = radio_self?.isChecked
        beneficiaryList.add(0, beneficiary)

        var request = Request()
        request.beneficiaries = beneficiaryList

        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetails = mutableListOf<OtherDetails>()
        var otherDetails1 = OtherDetails().apply {
            applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            applMdValue = "null"
        }
        var otherDetails2 = OtherDetails()
        var otherDetails3 = OtherDetails()

        if (radio_yesBankAcc?.isChecked == true) {
            otherDetails2.apply {
                applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
                applMdValue = "Yes"
            }
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetails2.apply {
                applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
                applMdValue = "No"
            }
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetails3.apply {
                applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
                applMdValue = "Yes"
            }
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetails3.apply {
                applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
                applMdValue = "No"
            }
        }
        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        request.ranking = "false"
        request.otherDetails = otherDetails
        request.docCheckList = docList

        val addBfyReq = AddBeneficiaryRequest()
        addBfyReq.request = request

        // For "editAndSave" the record is sent through editBeneficiaryRequest instead of
        // addBeneficiary.
        if (req != "editAndSave") {
            addBeneficiary(addBfyReq)
        } else {
            editBeneficiaryRequest(req)
        }
    }

    /**
     * Builds the same request shape as addBeneficiaryRequest, but marks the beneficiary edit =
     * true and sets no ranking value. For "editAndSave", the ids come from the record saved on
     * this screen (idForRankOrEdit and memberData). For any other req, they come from the first
     * beneficiary of the opened application.
     */
    private fun editBeneficiaryRequest(req: String) {
        var beneficiaryList = mutableListOf<Beneficiary>()
        if (req == "editAndSave") {
            beneficiary.id = idForRankOrEdit.toIntOrNull()
            beneficiary.memId = memberData?.id?.toIntOrNull()
        } else {
            beneficiary.id = applications?.beneficiaries?.get(0)?.id
            beneficiary.memId = applications?.beneficiaries?.get(0)?.memId
        }

        if (edt_beneficiary?.text.toString() == "") {
            beneficiary.bfyName = txtMemberName?.text.toString()
        } else {
            beneficiary.bfyName = edt_beneficiary?.text.toString()
        }
        beneficiary.memberName = edt_nameOfShg?.text.toString()
        beneficiary.bfyHhHead = edt_head?.text.toString()
        beneficiary.bfyWardName = edt_name?.text.toString()
        beneficiary.bfyWardNo = edt_number?.text.toString().toIntOrNull()
        beneficiary.bfyAge = edt_age?.text.toString().toIntOrNull()
        beneficiary.forSelf = radio_self?.isChecked
        beneficiary.edit = true
        beneficiaryList.add(0, beneficiary)

        var request = Request()
        request.beneficiaries = beneficiaryList

        var basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails

        val otherDetails = mutableListOf<OtherDetails>()
        var otherDetails1 = OtherDetails().apply {
            applMdKeyId = metaData?.get(0)?.id?.toIntOrNull()
            applMdValue = "null"
        }
        var otherDetails2 = OtherDetails()
        var otherDetails3 = OtherDetails()

        if (radio_yesBankAcc?.isChecked == true) {
            otherDetails2.apply {
                applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
                applMdValue = "Yes"
            }
        }
        if (radio_noBankAcc?.isChecked == true) {
            otherDetails2.apply {
                applMdKeyId = metaData?.get(1)?.id?.toIntOrNull()
                applMdValue = "No"
            }
        }
        if (radio_yesDoc?.isChecked == true) {
            otherDetails3.apply {
                applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
                applMdValue = "Yes"
            }
        }
        if (radio_noDoc?.isChecked == true) {
            otherDetails3.apply {
                applMdKeyId = metaData?.get(2)?.id?.toIntOrNull()
                applMdValue = "No"
            }
        }

        otherDetails.add(0, otherDetails1)
        otherDetails.add(1, otherDetails2)
        otherDetails.add(2, otherDetails3)
        request.otherDetails = otherDetails
        request.docCheckList = docList

        val addBfyReq = AddBeneficiaryRequest()
        addBfyReq.request = request

        editAndUpdate(addBfyReq, req)
    }

    /**
     * Stores the request through the DAO only when the member, SHG and scheme ids are all numeric.
     * Otherwise response stays null and the error message is shown.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (!isAdded)
            return

        val id = entitlements?.id.toString()
        var response: EntitlementApplication? = null
        var dao = EntitlementApplicationDao()
        if (memberData?.id?.toIntOrNull() != null && shgId.toIntOrNull() != null && id.toIntOrNull() != null) {
            response = dao.addEntitlementRequest(
                requireActivity(),
                userDetails!!,
                addRequest,
                id.toInt(),
                shgId.toInt(),
                memberData?.id?.toIntOrNull()!!
            )
        }
        if (response != null) {
            // idForRankOrEdit must be set before submitForRanking runs, because that method reads
            // it.
            idForRankOrEdit = response.id.toString()
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
            val msgBundleUtil = MsgBundleUtil()
            val msg = msgBundleUtil.getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            // A bundle message replaces the default toast. submitForRanking also navigates back.
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            submitForRanking()
        } else {
            // The failure message uses the bundle text when there is one and falls back to the
            // string resource when the bundle text is empty.
            val msgBundleUtil = MsgBundleUtil()
            val msg = msgBundleUtil.getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.error"
            )
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Chooses the ids by req. "editAndSave" uses the id saved on this screen (-1 if there is none)
     * and memberData's id (0 if it is not numeric). Any other req uses the opened application's id
     * and the first beneficiary's memId, each 0 when null. The edit is stored only when the scheme
     * and SHG ids are numeric.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest, req: String) {
        if (!isAdded)
            return
        val ehdId: Int
        val memberId: Int
        if (req == "editAndSave") {
            ehdId = idForRankOrEdit.toIntOrNull() ?: -1
            memberId = memberData?.id?.toIntOrNull() ?: 0
        } else {
            ehdId = applications?.id ?: 0
            memberId = applications?.beneficiaries?.get(0)?.memId ?: 0
        }
        val id = entitlements?.id
        var applicationResponse: EntitlementApplication? = null
        var dao = EntitlementApplicationDao()
        if (id != null && id.toIntOrNull() != null && shgId.toIntOrNull() != null) {
            applicationResponse = dao.editEntitlementRequest(
                requireActivity(),
                userDetails!!,
                editRequest,
                id.toInt(),
                shgId.toInt(),
                memberId,
                ehdId
            )
        }

        // A failed edit shows the not-saved message and keeps the opened application.
        if (applicationResponse == null) {
            Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_not_saved), Toast.LENGTH_SHORT).show()
            return
        }
        // Except on editAndSave, the application opened for ranking is deleted after the edit
        // call.
        if (req != "editAndSave" && applications?.id != null) {
            dao.deleteEntitlementApplication(requireActivity(), userDetails!!, applications?.id!!)
        }

        // For "update" with a bundle success message, the screen navigates back directly and does
        // not call submitForRanking.
        if (req == "update") {
            val msgBundleUtil = MsgBundleUtil()
            val msg = msgBundleUtil.getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.update.success"
            )
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
                getNavigationManager()?.navigateBack()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
                // Ranking submission is tied to the fallback-message branch and navigates back
                // itself.
                submitForRanking()
            }
        } else {
            // Any req other than "update" keeps the screen open. The returned id replaces
            // idForRankOrEdit, and the buttons go back to the saved state: Save off, Add Request
            // on.
            idForRankOrEdit = applicationResponse?.id.toString()
            val msgBundleUtil = MsgBundleUtil()
            val msg = msgBundleUtil.getMsgFromBundle(
                requireActivity(),
                "msg.benificiary.add.success"
            )
            if (msg != "") {
                Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isSaved = false
            enableDisableSaveButton(false)
            enableDisableAddRequestButton(true)
        }
    }

    /**
     * Submits the application whose id is in idForRankOrEdit. When that id is not numeric, the DAO
     * call is skipped, but the message and the back navigation still follow.
     */
    private fun submitForRanking() {
        if (!isAdded)
            return

        val ehdId = idForRankOrEdit.toIntOrNull()
        var dao = EntitlementApplicationRankingDao()
        if (ehdId != null) {
            dao.submitForRanking(requireActivity(), ehdId, userDetails!!)
        }

        val msgBundleUtil = MsgBundleUtil()
        val msg = msgBundleUtil.getMsgFromBundle(
            requireActivity(),
            "msg.ranking.submit.success"
        )
        if (msg != "") {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
        getNavigationManager()?.navigateBack()
    }

    /**
     * Row selection needs no action here; checklist changes arrive through onListItemChecked.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {

    }

    /**
     * Replaces the docList entry at the row's position with that row's current id and status,
     * marked verified. The status comes from the DocCheckList row passed in, and the checked
     * argument is not read. data must be a DocCheckList, and position must fall within docList,
     * which has one entry per row from the same checklist query.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val dataS = data as DocCheckList
        val docCheckList: DocChecklist = DocChecklist()
        docCheckList.ckId = dataS.id
        docCheckList.ckCheckStatus = dataS.status
        docCheckList.isVerified = true
        docList.set(position, docCheckList)
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }
}
