package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Screen for planning a group's livelihood activities and support requests. It handles list taps
 * from several adapters through the listener interfaces it implements.
 */
class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * Kept in the companion, so one value is shared by every instance. It picks whether Save
     * creates ("Scheme") or updates ("Ranking") the beneficiary record.
     */
    companion object {
        var from: String? = null
    }

    lateinit var shgId: String

    private var memberName: String? = null
    private var memberId: Int? = null
    private var isEditable: Boolean = true
    private var isNotShgSelected: Boolean = false
    private var listSHG: MutableList<Shglist>? = ArrayList()
    private var membersList: MutableList<Members> = ArrayList()
    private var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    private var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    private var beneficiary: Beneficiary = Beneficiary()
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var position = 0

    private var isCategoryAdded: Boolean? = null

    private var activityPlanningList: MutableList<LhPlanningActivity>? = null
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>? = null
    private var groupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    private var strCategoryOfSupport: String? = null
    private var strTypeOfSupport: String? = null
    private var stredtSupportOther: String? = null
    private var domainId: Int? = null
    private var categoryOfSupportId: Int? = null

    private var activityAdapter: ActivityAdapter? = null

    private var dialog: BottomSheetDialog? = null

    private var recycler_farm: RecyclerView? = null
    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null
    private var selected_category: LinearLayoutCompat? = null
    private var edt_count: EditText? = null

    private fun addCatogoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // The free text from the "other" field is joined after the chosen type with two spaces. If
        // that field is empty, the type keeps a trailing double space.
        strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"
        val supportPlanning = LhPlanningSupport().apply {
            lhDomain = domainId
            shgId = this@SHGLivelihoodAHGFragment.shgId.toIntOrNull()
            voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            orgLevel = 0
            memberId = this@SHGLivelihoodAHGFragment.memberId
            memberName = this@SHGLivelihoodAHGFragment.memberName
            categoryOfSupportId = strCategoryOfSupportId
            typeOfSupportId = strTypeOfSupportId
            categoryOfSupport = strCategoryOfSupport
            typeOfSupport = strTypeOfSupport
            checked = 0
        }
        // The same object goes into both lists, so a later change to it shows in each.
        supportPlanningList?.add(supportPlanning)
        copysupportPlanningList?.add(supportPlanning)

        if (supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }
        // After a category is added, Add and Save stay disabled until the form is reset through
        // btn_addRequestNew.
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        // Once set, this blocks removing planned activities (see the img_remove branch) so no
        // request points at a removed activity.
        isCategoryAdded = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                if (isEditable) {
                    addMembers(true)
                    // In Ranking mode an added member changes an existing record, so Save is
                    // offered again.
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }

            R.id.btn_add_ah, R.id.btn_add_activity -> {
            }

            R.id.btn_Back -> {
                if (isAdded) requireActivity().onBackPressed()
            }

            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                // After saving, the support spinners stay locked until btn_addRequestNew turns
                // them back on.
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // Emptying the copy means a later expand with no stored support builds its
                // activity list from nothing.
                copyactivityPlanningList?.clear()
                setActivityAdapter()

            }

            // Starts a fresh request. Only the copy of supports is cleared; supportPlanningList
            // keeps every request already added.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                edt_count?.text?.clear()
                spinnerActivity?.setSelection(0)
                spinnerCategoryOfSupport?.setSelection(0)
                spinnerTypeOfSupport?.setSelection(0)
                copysupportPlanningList?.clear()
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addMembers(isToAdd: Boolean) {
        if (isAdded) {
            if (isToAdd) {
                beneficiary = Beneficiary()
                groupActivityPlanning = GroupActivityPlanning()
                // The first beneficiary is the current member, filled from this screen and the
                // stored SHG name. Any later one is chosen through the SHG dialog.
                if (beneficiaryList.size == 0) {
                    beneficiary.memberName = memberName
                    beneficiary.bfyName = memberName
                    beneficiary.shgName =
                        VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                    beneficiary.memId = memberId
                    beneficiary.shgId = shgId.toIntOrNull()
                    beneficiaryList.add(beneficiary)
                    beneficiaryListToSend.add(beneficiary)
                    setAdapter(true)
                    groupActivityPlanning.shgId = shgId.toIntOrNull()
                    groupActivityPlanning.memberId = memberId
                    groupActivityPlanning.shgName =
                        VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                    groupActivityPlanning.memberName = memberName
                    // groupActivityPlanning was replaced above, so each add appends a new object,
                    // not the previous one.
                    groupActivityPlanningList?.add(groupActivityPlanning)
                } else {
                    isNotShgSelected = true
                    listSHG?.let {
                        showShgDialog(it, beneficiary, membersList)
                    }
                }
            } else {
                // Passing false drops all beneficiaries by giving both lists fresh instances, then
                // redraws.
                beneficiaryList = ArrayList()
                beneficiaryListToSend = ArrayList()
                setAdapter(true)
            }
        }
    }

    /**
     * Keeps the tapped row in position for the dialogs opened from the three-dots menu.
     */
    override fun onListItemSelected(id: Int, data: Any, pos: Int) {
        position = pos
        if (id == R.id.three_dots) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            val inflater = LayoutInflater.from(context)
            val dialogLayout = inflater.inflate(R.layout.custom_group_menu, null)
            builder.setView(dialogLayout)
            val dialog = builder.create()
            dialog.window?.attributes?.gravity = Gravity.CENTER
            val edit_shg = dialogLayout.findViewById<View>(R.id.menu_edit_shg) as TextView
            val edit_member = dialogLayout.findViewById<View>(R.id.menu_edit_member) as TextView
            val delete_row = dialogLayout.findViewById<View>(R.id.menu_delete) as TextView
            edit_shg.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                // A negative position means the row is no longer bound, so nothing is edited.
                if (pos > -1) {
                    listSHG?.let {
                        showShgMemberDialog(it, this.beneficiary, membersList)
                    }
                }
            }
            edit_member.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                if (pos > -1) {
                    // Members are looked up for the row's own SHG, which can differ from the
                    // screen's shgId.
                    val membersListLatest = getMembersListLatest(beneficiary.shgId.toString())
                    listSHG?.let {
                        // The member dialog opens only when the row has both an SHG name and an
                        // SHG id.
                        beneficiary.shgName?.let { it1 ->
                            beneficiary.shgId?.let { it2 ->
                                showMemberDialog(
                                    it,
                                    membersListLatest,
                                    it1, it2
                                )
                            }
                        }
                    }
                }
            }
            delete_row.setOnClickListener {
                dialog.dismiss()
                val beneficiary = data as Beneficiary
                if (pos > -1) {
                    // Both lists are removed at the same index, so they must stay in the same
                    // order and length.
                    beneficiaryList.removeAt(pos)
                    beneficiaryListToSend.removeAt(pos)
                    livelihoodAddGroupAdapter?.notifyDataSetChanged()
                    if (SHGLivelihoodGFFragment.from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }
            dialog.show()
        }
    }

    /**
     * Handles taps on a support row. data must be an LhPlanningSupport, or the cast throws.
     */
    override fun onListItemSelected(id: Int, data: Any, position: Int, view: View) {
        val supportPlanning = data as LhPlanningSupport

        when (id) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(supportPlanning)
            }

            R.id.img_expand -> {
                // Category 283 opens the financial support dialog instead of the activity list
                if (supportPlanning.categoryOfSupportId != 283) {
                    // supportRequired holds a JSON array of ActivitySupportRequired. It is parsed
                    // again on every expand, so earlier edits show only if they were written back
                    // to that string.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        activitySupportReqList = Gson().fromJson<MutableList<ActivitySupportRequired>>(
                                supportPlanningList?.get(position)?.supportRequired,
                                object :
                                    TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                            )

                        activitySupportReqList?.let {
                            popUpDialog(
                                supportPlanning,
                                it, position, view
                            )
                        }
                    } else {
                        // With nothing stored yet, one entry is built per planned activity from
                        // the copy list.
                        activitySupportReqList?.clear()
                        for (j in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            // Only the text before the first " - " is kept. For example "Goat -
                            // Rearing" gives "Goat", and text with no separator is kept whole.
                            val aList = copyactivityPlanningList?.get(j)?.activity?.split(" - ")
                            val activitySupportRequired = ActivitySupportRequired(aList?.get(0))
                            activitySupportReqList?.add(activitySupportRequired)
                        }
                        activitySupportReqList?.let {
                            popUpDialog(
                                supportPlanning,
                                it, position, view
                            )
                        }
                    }


                } else {
                    financialPopUpDialog(supportPlanning, position, view)
                }
            }
        }
    }

     override fun onListItemLongCLickListner(id: Int, data: Any, position: Int) {
        TODO("Not yet implemented")
    }

    private fun alterMessage(message: String) {
        if (isAdded) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(message)
            alertDialog.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
                dialog.dismiss()
            }
            val alert11 = alertDialog.create()
            alert11.show()
        }
    }

    /**
     * Single-tap handler for activity rows. Only img_remove is acted on.
     */
    override fun onListItemSelected(id: Int, data: Any) {
        when (id) {
            R.id.img_remove -> {
                val data = data as LhPlanningActivity
                // Removal is allowed only while no support category has been added in this
                // session.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                } else {
                    val message = getString(R.string.lbl_support_request_exist)
                    alterMessage(message)
                }
            }
        }

    }

    override fun onListItemLongCLickListner(id: Int, data: Any) {
        TODO("Not yet implemented")
    }

    /**
     * Builds a new adapter on each call from activityPlanningList. While that list is null, the
     * recycler is given no adapter.
     */
    private fun setActivityAdapter() {
        if (isAdded) {
            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(
                    requireActivity(),
                    it
                )
            }
            activityAdapter?.setListener(this)

            recycler_farm?.adapter = activityAdapter

        }
    }
}
