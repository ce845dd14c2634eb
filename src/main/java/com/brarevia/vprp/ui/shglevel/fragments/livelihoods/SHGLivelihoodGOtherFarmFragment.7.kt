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

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null
    private var stredtSupportOther: String? = null
    private var strCategoryOfSupport: String? = null
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    private var strTypeOfSupport: String? = null
    private var categoryOfSupportId: Int? = null
    private var selected_category: LinearLayoutCompat? = null
    var adapter: ShgIndividualCropAdapter? = null
    var activityAdapter: ActivityAdapter? = null
    private var recycler_farm: RecyclerView? = null
    private var spinnerActivity: Spinner? = null
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var domainId: Int? = null
    private var position: Int = 0
    private var memberId: Int? = null
    private var isNotShgSelected: Boolean = false
    private var memberName: String? = null
    lateinit var shgId: String
    private var dialog: BottomSheetDialog? = null
    private var isEditable = true
    private var listSHG: MutableList<Shglist>? = mutableListOf()
    private var membersList = mutableListOf<Members>()
    private var beneficiaryList = mutableListOf<Beneficiary>()
    private var beneficiaryListToSend = mutableListOf<Beneficiary>()
    private var beneficiary = Beneficiary()
    private var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    private var copysupportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    private var activityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>? = mutableListOf()
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = mutableListOf()
    private var isCategoryAdded: Boolean? = null
    private var groupActivityPlanning: GroupActivityPlanning? = null
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private fun addCategoryList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // The typed free text is appended to the selected type with two spaces between them, so a
        // type "Tools" plus "hoe" is stored as "Tools  hoe"; an empty field leaves "Tools  " with
        // trailing spaces.
        strTypeOfSupport = "$strTypeOfSupport  $stredtSupportOther"
        val support = LhPlanningSupport()
        support.lhDomain = domainId
        support.shgId = shgId.toIntOrNull()
        support.memberId = memberId
        support.voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        support.gpId = VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        support.orgLevel = 0
        support.memberName = memberName
        support.categoryOfSupportId = strCategoryOfSupportId
        support.typeOfSupportId = strTypeOfSupportId
        support.categoryOfSupport = strCategoryOfSupport
        support.typeOfSupport = strTypeOfSupport
        support.checked = 0
        support.createdBy = userDetails.userId
        support.updatedBy = ""
        support.createdDate = ""
        support.updatedDate = ""

        // The same object goes into both lists, so edits made through one list's entry are seen
        // through the other; only the list membership differs, and btn_addRequestNew clears just
        // the copy.
        supportPlanningList?.add(support)
        copysupportPlanningList?.add(support)
        // The list has just been added to, so this branch is reached only if supportPlanningList
        // is null; the section is then hidden and no adapter is set.
        if (supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }
        // Adding a category locks the add and save buttons and sets isCategoryAdded, which later
        // blocks activity removal in the img_remove handler.
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                if (isEditable) {
                    addMembers(true)
                    if (from == "Ranking") enableDisableSaveButton(true)
                }
            }

            R.id.btn_add_other, R.id.btn_add_activity -> {
            }

            R.id.btn_Back -> requireActivity().onBackPressed()

            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                spinnerCategoryOfSupport?.isEnabled = false
                spinnerTypeOfSupport?.isEnabled = false
                enableDisableSaveButton(false)
                // After saving, the copy of the activity list is emptied while the adapter is
                // rebuilt from activityPlanningList, so the shown activities stay and only the
                // per-request copy resets.
                copyactivityPlanningList?.clear()
                setActivityAdapter()
            }

            // Starts a new request: buttons are disabled until new input, the activity spinner
            // returns to its first entry, and only the copy of the support list is cleared, so
            // earlier supports remain in supportPlanningList.
            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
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
                copysupportPlanningList?.clear()
                Toast.makeText(context, "Please add another request", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addMembers(isFirstTime: Boolean) {
        if (isFirstTime) {
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            // The first add uses the member already chosen on this screen and the SHG stored in
            // preferences; any later add opens the SHG picker instead.
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                beneficiary.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
                groupActivityPlanning?.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                groupActivityPlanning?.memberId = memberId
                groupActivityPlanning?.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                groupActivityPlanning?.memberName = memberName
                // groupActivityPlanningList starts as null and is not assigned here, so this add
                // does nothing unless it was set elsewhere.
                groupActivityPlanningList?.add(groupActivityPlanning!!)
            } else {
                isNotShgSelected = true
                listSHG?.let { showShgDialog(it, beneficiary, membersList) }
            }
        } else {
            // Called with false, this replaces both beneficiary lists with new empty ones before
            // the adapter is refreshed.
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any, pos: Int) {
        // The position is kept for later use by other handlers, since the menu below may be acted
        // on after this call returns.
        position = pos
        if (itemId == R.id.three_dots) {
            val builder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.custom_group_menu, null)
            builder.setView(view)
            val dialog = builder.create()
            val lp = dialog.window?.attributes
            if (lp != null) {
                lp.gravity = Gravity.CENTER
            }
            val menuEditShg = view.findViewById<TextView>(R.id.menu_edit_shg)
            val menuEditMember = view.findViewById<TextView>(R.id.menu_edit_member)
            val menuDelete = view.findViewById<TextView>(R.id.menu_delete)
            menuEditShg.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    // Editing the SHG passes the fragment's current beneficiary field, not the
                    // row's data.
                    listSHG?.let { showShgMemberDialog(it, beneficiary, membersList) }
                }
            }
            menuEditMember.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    val membersListLatest = getMembersListLatest(data.shgId.toString())
                    listSHG?.let { shgList ->
                        data.shgName?.let { shgName ->
                            data.shgId?.let { shgId ->
                                showMemberDialog(shgList, membersListLatest, shgName, shgId)
                            }
                        }
                    }
                }
            }
            menuDelete.setOnClickListener {
                dialog.dismiss()
                val data = data as Beneficiary
                if (pos >= 0) {
                    // Both lists are indexed by the same position, so they must stay the same
                    // length and order; removing from one alone would shift every later row.
                    beneficiaryList.removeAt(pos)
                    beneficiaryListToSend.removeAt(pos)
                    livelihoodAddGroupAdapter?.notifyDataSetChanged()
                    // This checks the from value on SHGLivelihoodGFFragment, while onClick checks
                    // this fragment's own from.
                    if (SHGLivelihoodGFFragment.from == "Ranking") enableDisableSaveButton(true)
                }
            }
            dialog.show()
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any, position: Int, view: View) {
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(data as LhPlanningSupport)
            }

            R.id.img_expand -> {
                val data =  data as LhPlanningSupport
                // Category 283 uses the financial support popup
                if (data.categoryOfSupportId != 283) {
                    // The stored supportRequired is a JSON array of ActivitySupportRequired; when
                    // it exists, that saved selection is reopened instead of building a fresh list
                    // from the activities.
                    val spinnerdata: String? = supportPlanningList?.get(position)?.supportRequired
                    if (spinnerdata != null) {
                        activitySupportReqList = Gson().fromJson(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    } else {
                        activitySupportReqList?.clear()
                        // Without saved data, one entry is built per activity in the copy list,
                        // using the text before the first " - " separator; for "12 - Goat rearing"
                        // the entry gets "12". An activity with no separator passes its whole
                        // name.
                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            val activityName: String? = copyactivityPlanningList?.get(i)?.activity
                            val activityId: List<String>? = activityName?.split(" - ")
                            val activitySuppReq = ActivitySupportRequired(activityId?.get(0))
                            activitySupportReqList?.add(activitySuppReq)
                        }
                        activitySupportReqList?.let { popUpDialog(data, it, position, view) }
                    }
                } else {
                    financialPopUpDialog(data, position, view)
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any, position: Int) {
        TODO("Not yet implemented")
    }

    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
        builder.setPositiveButton(getString(R.string.lbl_ok)) { di, i -> di.dismiss() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val data = data as LhPlanningActivity
                // Activities cannot be removed once a support category has been added, because
                // supports reference the activity list.
                if (isCategoryAdded != true) deleteActivityAlert(data)
                else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        TODO("Not yet implemented")
    }

    private fun setActivityAdapter() {
        // The adapter needs the hosting activity, so nothing is built while the fragment is
        // detached.
        if (isAdded) {
            activityAdapter = activityPlanningList?.let { ActivityAdapter(requireActivity(), it) }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter
        }
    }
}
