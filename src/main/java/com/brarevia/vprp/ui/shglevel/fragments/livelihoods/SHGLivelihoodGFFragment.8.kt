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
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    private var beneficiary = Beneficiary()
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var activityAdapter: ActivityAdapter? = null
    private var supportAdapter: SupportAdapter? = null
    private var spinner_season: Spinner? = null
    private var spinner_agriculture_category: Spinner? = null
    private var spinner_area: Spinner? = null
    private var spinner_activity: Spinner? = null
    private var spinner_category_of_support: Spinner? = null
    private var spinner_type_of_support: Spinner? = null
    private var edt_area_for_crop: EditText? = null
    private var recycler_farm: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null

    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>? = null

    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null
    private var listSHG: List<Shglist>? = mutableListOf()
    private var membersList: List<Members> = mutableListOf()
    private var beneficiaryListToSend = mutableListOf<Beneficiary>()

    private var groupActivityPlanning = GroupActivityPlanning()

    var dialog: BottomSheetDialog? = null

    companion object {
        fun newInstance(): SHGLivelihoodGFFragment {
            return SHGLivelihoodGFFragment()
        }

        private var from: String? = null

    }

    private var beneficiaryList = mutableListOf<Beneficiary>()
    private var position: Int = 0
    private var memberId: Int? = null
    lateinit var shgId: String
    private var memberName: String? = null
    private var isEditable: Boolean = true
    private var isNotShgSelected: Boolean = false
    private var isCategoryAdded: Boolean? = null

    private var categoryOfSupportId: Int? = null


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add -> {
                if (isEditable) {
                    addMembers(true)
                    // The companion-level `from` is shared by every instance of this fragment. In
                    // "Ranking" mode, changing the member list makes the save button usable again.
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                }
            }
            R.id.btn_add_crop, R.id.btn_add_activity -> {
                // No action for these buttons here
            }
            R.id.btn_Back -> {
                requireActivity().onBackPressed()
            }
            // "Scheme" sends a new request and "Ranking" sends an update. Any other value sends
            // nothing, but the form below is still locked and reset.
            R.id.btnSave -> {
                if (from == "Scheme") {
                    addBeneficiaryRequest("save")
                } else if (from == "Ranking") {
                    editBeneficiaryRequest("update")
                }
                spinner_category_of_support?.isEnabled = false
                spinner_type_of_support?.isEnabled = false
                enableDisableSaveButton(false)
                // The copy of activities added since the last save is emptied, so the next support
                // expand starts from the saved list only.
                copyactivityPlanningList?.clear()
                setActivityAdapter()
            }

            R.id.btn_addRequestNew -> {
                Log.d("checkingInside", "InsideRequest")
                // The enable and disable calls and the spinner resets below put the form back to
                // its starting state for a new request. The spinners are unlocked so new values
                // can be chosen.
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                spinner_season?.setSelection(0)
                spinner_agriculture_category?.setSelection(0)
                spinner_activity?.setSelection(0)
                spinner_area?.setSelection(0)
                edt_area_for_crop?.text?.clear()
                spinner_season?.isEnabled = true
                spinner_agriculture_category?.isEnabled = true
                spinner_area?.isEnabled = true
                spinner_activity?.isEnabled = true
                spinner_category_of_support?.isEnabled = true
                spinner_type_of_support?.isEnabled = true
                enableDisableAddButton(false)
                enableDisableCategoryAddButton(false)
                enableDisableSaveButton(false)
                // Supports staged for the previous request are dropped so they are not carried
                // into the next one.
                copysupportPlanningList?.clear()
                Toast.makeText(
                    context,
                    "Please add another request",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun addMembers(isAdd: Boolean) {
        if (isAdd) {
            beneficiary = Beneficiary()
            groupActivityPlanning = GroupActivityPlanning()
            // Only the first beneficiary is filled from the current member and SHG without asking.
            // Later adds open the SHG picker instead.
            if (beneficiaryList.size == 0) {
                beneficiary.memberName = memberName
                beneficiary.bfyName = memberName
                beneficiary.shgName = VprpPreference.getInstance()
                    ?.getString(requireActivity(), "shg_name")
                beneficiary.memId = memberId
                // A non-numeric shgId becomes null here rather than throwing.
                beneficiary.shgId = shgId.toIntOrNull()
                beneficiaryList.add(beneficiary)
                beneficiaryListToSend.add(beneficiary)
                setAdapter(true)
                groupActivityPlanning.shgId = shgId.toIntOrNull()
                groupActivityPlanning.memberId = memberId
                groupActivityPlanning.shgName = VprpPreference.getInstance()
                    ?.getString(requireActivity(), "shg_name")
                groupActivityPlanning.memberName = memberName
                // The planning entry is added only if the list was already created; while it is
                // still null, the add is skipped.
                groupActivityPlanningList?.add(groupActivityPlanning)

            } else {
                isNotShgSelected = true
                listSHG?.let {
                    showShgDialog(it, beneficiary, membersList)
                }
            }

        } else {
            // These are fresh lists, not cleared ones, so any earlier reference to the old lists
            // keeps its contents.
            beneficiaryList = mutableListOf()
            beneficiaryListToSend = mutableListOf()
            setAdapter(true)
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any, pos: Int) {
        // The tapped position is kept on the fragment for later handlers.
        this.position = pos
        when (itemId) {

            R.id.three_dots -> {
                val dialogBuilder = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val inflater = LayoutInflater.from(context)
                val customView = inflater.inflate(R.layout.custom_group_menu, null)
                dialogBuilder.setView(customView)
                val alertDialog = dialogBuilder.create()
                alertDialog.window?.attributes?.gravity = Gravity.CENTER

                val menuEditShgName = customView.findViewById<TextView>(R.id.menu_edit_shg)
                val menuEditMemberName = customView.findViewById<TextView>(R.id.menu_edit_member)
                val menuDelete = customView.findViewById<TextView>(R.id.menu_delete)

                menuEditShgName.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    // The menu actions only run for a real row, since a negative position means
                    // there is none to act on.
                    if (pos >= 0) {
                        listSHG?.let {
                            // This passes the fragment's current beneficiary field, not the row
                            // that was tapped.
                            showShgMemberDialog(it, beneficiary, membersList)
                        }
                    }
                }

                menuEditMemberName.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    if (pos >= 0) {
                        val membersListLatest =
                            getMembersListLatest(beneficiaryObj.shgId.toString())
                        // The member pop-up opens only when the SHG list, the row's SHG name and
                        // its shgId are all non-null.
                        listSHG?.let { shgList ->
                            beneficiaryObj.shgName?.let { shgName ->
                                beneficiaryObj.shgId?.let { id ->
                                    showMemberDialog(
                                        shgList,
                                        membersListLatest,
                                        shgName,
                                        id
                                    )
                                }
                            }
                        }
                    }
                }

                menuDelete.setOnClickListener {
                    alertDialog.dismiss()

                    val beneficiaryObj = data as Beneficiary

                    if (pos >= 0) {
                        // The two lists are removed from at the same position, so they must stay
                        // in the same order and length. If one is longer or shorter, this throws
                        // or removes the wrong entry.
                        beneficiaryList.removeAt(pos)
                        beneficiaryListToSend.removeAt(pos)
                        livelihoodAddGroupAdapter?.notifyDataSetChanged()
                        if (from == "Ranking") {
                            enableDisableSaveButton(true)
                        }
                    }
                }

                alertDialog.show()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any, position: Int, view: View) {
        when (itemId) {
            R.id.img_delete_activity -> {
                deleteSupportAlert(data as LhPlanningSupport)
            }

            R.id.img_expand -> {
                val obj = data as LhPlanningSupport
                // Category 283 is handled by the financial support pop-up
                if (obj.categoryOfSupportId != 283) {
                    // Saved supports hold their required list as a JSON string, so it is parsed
                    // back into a list when one is present. When it is null, the list is rebuilt
                    // from the activities added in this session.
                    if (supportPlanningList?.get(position)?.supportRequired != null) {
                        activitySupportReqList = Gson().fromJson(
                            supportPlanningList?.get(position)?.supportRequired,
                            object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                        )
                        activitySupportReqList?.let {
                            popUpDialog(
                                obj,
                                it,
                                position,
                                view
                            )
                        }
                    } else {
                        // The list is cleared in place so the rows below replace whatever an
                        // earlier expand left there. If no list was ever parsed, it is still null
                        // and nothing is added, so the pop-up is not shown.
                        activitySupportReqList?.clear()

                        for (i in 0 until (copyactivityPlanningList?.size ?: 0)) {
                            // Each activity label is split on " - ", and index 1 (the text after
                            // the first separator) is used. A label without the separator gives a
                            // one-element list, and get(1) then throws IndexOutOfBoundsException.
                            val activityLine =
                                copyactivityPlanningList?.get(
                                    i
                                )?.activity?.split(" - ")

                            activitySupportReqList?.add(
                                ActivitySupportRequired(activityLine?.get(1))
                            )
                        }
                        activitySupportReqList?.let {
                            popUpDialog(
                                obj,
                                it,
                                position,
                                view
                            )
                        }

                    }
                } else {
                    financialPopUpDialog(obj, position, view)
                }

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any, position: Int) {
        // Calling this throws NotImplementedError.
        TODO("Not yet implemented")
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.img_remove -> {
                val activity = data as LhPlanningActivity
                // Activities cannot be removed once a support request exists for them.
                // isCategoryAdded is null until it is set, and that counts as "not added".
                if (isCategoryAdded != true) {
                    deleteActivityAlert(activity)
                } else {
                    alterMessage(getString(R.string.lbl_support_request_exist))
                }
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
        // Calling this throws NotImplementedError.
        TODO("Not yet implemented")
    }

    private fun setActivityAdapter() {
        // The adapter needs requireActivity(), so it is only built while the fragment is attached.
        if (isAdded) {
            // When there is no activity list, the adapter becomes null and the recycler is left
            // empty.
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

    private fun setSupportAdapter() {
        // Unlike setActivityAdapter, this does not check isAdded, so calling it while detached
        // makes requireActivity() throw.
        supportAdapter = supportPlanningList?.let {
            SupportAdapter(
                requireActivity(),
                it
            )
        }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }


}
