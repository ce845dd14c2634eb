package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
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
 * Fragment for planning group livelihood activities and support requests per SHG member, handling
 * the button, list-row and popup callbacks that edit those lists.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance; it must be "Scheme" or
         * "Ranking" before Save is pressed, or Save only resets the spinners and lists.
         */
        var from: String? = null
    }

    lateinit var shgId: String
    private var isNotShgSelected: Boolean = false
    private var listSHG: MutableList<com.brarevia.vprp.offline.response.Shglist>? = mutableListOf()
    private var membersList = mutableListOf<com.brarevia.vprp.offline.response.Members>()
    private var beneficiaryList = mutableListOf<Beneficiary>()
    private var beneficiaryListToSend = mutableListOf<Beneficiary>()
    private var dialog: BottomSheetDialog? = null
    private var memberName: String? = null
    private var memberId: Int? = null
    private var position = 0
    private var beneficiary = Beneficiary()
    private var isAddNew: Boolean? = null
    private var isCategoryAdded: Boolean? = null
    private var isEditable = true
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var spinnerActivity: Spinner? = null
    private var selected_category: LinearLayoutCompat? = null
    private var spinnerCategoryOfSupport:Spinner?=null
    private var spinnerTypeOfSupport:Spinner?=null
    private var strActivity: String? = null
    private var strActivityId: String? = null
    private var strCategoryOfSupport: String? = null
    private var strCategoryOfSupportId:Int? = null
    private var strTypeOfSupport: String? = null
    private var strTypeOfSupportId: Int? = null
    private var stredtSupportOther: String? = null
    private var edtSupportOther: EditText? = null

    private var activityPlanningList: MutableList<LhPlanningActivity>?=null
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>?=null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>?=null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>?=null
    private var domainId: Int? = null
    private var isNewExisting: Int? = null
    private var categoryOfSupportId: Int? = null
    private var groupActivityPlanning: GroupActivityPlanning? = null
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>?=null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside","InsideRequest")
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinnerActivity?.setSelection(0)
                spinnerActivity?.isEnabled = true
                spinnerCategoryOfSupport?.isEnabled = true
                spinnerTypeOfSupport?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                // Clearing the copy list starts the next request without the supports collected
                // for the previous one.
                copysupportPlanningList?.clear()
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }

            R.id.btnSave -> {
                if (from == "Scheme"){
                    addBeneficiaryRequest("save")
                }
                else if (from == "Ranking"){
                    editBeneficiaryRequest("update")
                }

            spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // The copy list holds only activities added since the last save, so it is cleared
                // before the activity adapter is refreshed.
                copyactivityPlanningList?.clear()
                setActivityAdapter()
            }

            R.id.btn_add -> {
                if (isEditable){
                    addMembers(true)
                    if (from == "Ranking") enableDisableSaveButton(true)
                }
            }
            R.id.btn_add_activity -> {}
            R.id.btn_add_me -> {}
            R.id.btn_Back -> {
               requireActivity().onBackPressed()
            }
        }
    }

    private fun addMembers(v: Boolean) {
        if (v == true) {
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            // Only the first member is added straight from the current selection; any later one
            // goes through the SHG picker dialog instead.
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                // shgId is a string; toIntOrNull leaves the id null when it is not numeric, rather
                // than throwing.
                beneficiary.shgId = shgId.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)

                groupActivityPlanning?.shgId = shgId.toIntOrNull()
                groupActivityPlanning?.memberId = memberId
                groupActivityPlanning?.shgName =
                    VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                groupActivityPlanning?.memberName = memberName

                // Added only when groupActivityPlanningList already exists; while it is null, the
                // planning entry is built but not kept.
                groupActivityPlanning?.let { groupActivityPlanningList?.add(it) }
            } else {
                isNotShgSelected = true
                listSHG?.let { showShgDialog(it, beneficiary, membersList) }

            }

        } else{
            // New list instances replace the old ones, and setAdapter is called again so the
            // adapter is rebuilt against them.
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any, pos: Int) {
        // The tapped row is stored so later dialogs can act on it after this callback returns.
        position = pos
        when (itemId) {
            R.id.three_dots -> {
                val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val layoutInflater = LayoutInflater.from(context)
                var popUpView = layoutInflater.inflate(R.layout.custom_group_menu, null)
                builder.setView(popUpView)
                val alertDialog = builder.create()
                alertDialog.window?.attributes?.gravity = Gravity.CENTER
                val menuEditShg = popUpView.findViewById<TextView>(R.id.menu_edit_shg)
                val menuEditMember = popUpView.findViewById<TextView>(R.id.menu_edit_member)
                val menuDeleteMember = popUpView.findViewById<TextView>(R.id.menu_delete)
                menuEditShg.setOnClickListener {

                    alertDialog.dismiss()
                    data as Beneficiary
                    // A negative pos means no valid row, so the edit and delete actions do
                    // nothing.
                    if (pos >= 0) {
                        listSHG?.let { showShgMemberDialog(it, beneficiary, membersList) }
                    }
                }
                menuEditMember.setOnClickListener {
                    alertDialog.dismiss()
                    data as Beneficiary
                    if (pos >= 0) {
                        // The member list is loaded for the row's own SHG, not the fragment's
                        // shgId, because a row may belong to a different SHG.
                        var membersList=getMembersListLatest(data.shgId.toString())
                        listSHG?.let { shgList ->
                            data.shgName?.let { shgName ->
                                data.shgId?.let { shgId -> showMemberDialog(shgList, membersList, shgName, shgId) }
                            }
                        }
                    }
                }
                menuDeleteMember.setOnClickListener {
                    alertDialog.dismiss()
                    data as Beneficiary
                    if (pos >= 0) {
                        // Both lists are removed at the same index, so they must stay parallel;
                        // addMembers always appends the same beneficiary to both, which keeps that
                        // true.
                        beneficiaryList.removeAt(pos)
                        beneficiaryListToSend.removeAt(pos)
                        livelihoodAddGroupAdapter?.notifyDataSetChanged()
                        if (SHGLivelihoodGFFragment.from == "Ranking") enableDisableSaveButton(true)
                    }
                }
                alertDialog.show()
            }
        }

    }

    override fun onListItemSelected(itemId: Int, data: Any, position: Int, view: View) {

        when (itemId) {

            R.id.img_delete_activity -> {
                data as LhPlanningSupport
                deleteSupportAlert(data)
            }

            R.id.img_expand -> {
                data as LhPlanningSupport

                    // Category 283 opens the financial popup instead of the activity list
                    if (data.categoryOfSupportId != 283){
                        // supportRequired holds the saved activity list as a JSON string; when it
                        // is present it takes priority over rebuilding the list from the current
                        // activities.
                        if (supportPlanningList?.get(position)?.supportRequired!=null){
                             activitySupportReqList = Gson().fromJson(supportPlanningList?.get(position)?.supportRequired,
                                object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type)
                            activitySupportReqList?.let {
                                popUpDialog(data,
                                    it,position,view )
                            }
                        }
                         else {
                            // With no saved JSON, the list is rebuilt from the activities added in
                            // this session.
                            activitySupportReqList?.clear()
                            for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                                // Only the text before the first " - " is kept, so an entry "Dairy
                                // - Cow" becomes "Dairy"; an entry without the separator is kept
                                // whole.
                                var parts =
                                    copyactivityPlanningList?.get(i)?.activity?.split(" - ")
                                var listA = ActivitySupportRequired(parts?.get(0))
                                activitySupportReqList?.add(
                                    listA
                                )
                            }
                            // If activitySupportReqList was never created, this rebuilt list is
                            // dropped and no popup is shown.
                            activitySupportReqList?.let { popUpDialog(data, it,position,view) }
                         }
                    }
                    else{
                        financialPopUpDialog(data,position,view)
                    }

            }
        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any, position: Int) {
        TODO("Not yet implemented")
    }

    private fun alterMessage(message: String) {
        val alert = AlertDialog.Builder(requireActivity())
        alert.setMessage(message)
        alert.setPositiveButton(getString(R.string.lbl_ok),
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        val alertDialog = alert.create()
        alertDialog.show()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                data as LhPlanningActivity
                // Once a support category has been added, activities can no longer be removed,
                // because support requests refer to them.
                if (isCategoryAdded != true) {
                    deleteActivityAlert(data)
                }
                else{
                    val noLbl = getString(R.string.lbl_support_request_exist)
                    alterMessage(noLbl)
                }
            }

        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    private fun addActivityList() {
            var activityReq = ActivitySupportRequired(
                strActivity
            )
            activitySupportReqList?.add(activityReq)

        var activity = LhPlanningActivity()

        activity.lhDomain=domainId
        activity.cropNewExisting = isNewExisting
        activity.memberId =memberId
        activity.shgId = shgId.toIntOrNull()
        // The VO and GP numbers are stored as strings; a missing or non-numeric value leaves the
        // id null.
        activity.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        activity.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        // Static value: both activity and support records here are always saved with org level 0.
        activity.orgLevel = 0//Static
        activity.memberName = memberName
        activity.activityId = strActivityId?.toIntOrNull()
        activity.activity = strActivity


        activityPlanningList?.add(activity)
        // Added to both lists: the full list is the one kept, while the copy tracks only additions
        // since the last save.
        copyactivityPlanningList?.add(activity)
        // Clearing isAddNew and disabling Add means one activity is added per selection; the
        // dropdowns are reloaded for the next one.
        isAddNew = false
       getMasterDataForDropDowns()
        enableDisableAddButton(false)
    }

    private fun addCategoryList() {
        // The free-text value is read at add time, so later edits to the field do not change this
        // record.
        stredtSupportOther = edtSupportOther?.text.toString()
        // The free text is joined after two spaces; with an empty field the type ends in two
        // trailing spaces.
        strTypeOfSupport = strTypeOfSupport + "  " + stredtSupportOther

        var support = LhPlanningSupport()


        support.lhDomain = domainId
        support.shgId =shgId.toIntOrNull()
        support.voId =VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        support.gpId =VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        support.orgLevel = 0//Static
        support.memberId =memberId
        support.memberName = memberName
        support.categoryOfSupportId = strCategoryOfSupportId
        support.typeOfSupportId = strTypeOfSupportId
        support.categoryOfSupport = strCategoryOfSupport
        support.typeOfSupport = strTypeOfSupport
        // New supports start unchecked (0).
        support.isChecked=0

        supportPlanningList?.add(support)
        copysupportPlanningList?.add(support)

                // This runs after the add, so when the list exists its size is at least 1 and the
                // selected-category section is shown.
                if (supportPlanningList?.size == 0){
                    selected_category?.visibility = View.GONE
                }
                else{
                    selected_category?.visibility = View.VISIBLE
                    setSupportAdapter()
                }
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        // Setting this blocks removal of activities from here on; see the img_remove handler.
        isCategoryAdded = true
    }
}
