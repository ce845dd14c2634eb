package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.EntitlementMasterData
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.MemberListDialogAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SHGListDialogAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener,OnGroupListItemSelectListenerPopUp {
    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    /**
     * Holds the member picked in the second step of the bottom sheet and is read by the member
     * handler to fill both beneficiary objects.
     */
    var itemDataMember: Members? = null
    /**
     * Stays set after the SHG step so the member step can copy the SHG id and name. It is null
     * when no SHG was picked, and the member handler then writes 0 and "".
     */
    var itemDataShg: Shglist? = null
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    /**
     * This instance list shadows the companion's membersList inside the class, so unqualified uses
     * here refer to this one.
     */
    var membersList: MutableList<Members> = arrayListOf()
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    /**
     * Must be assigned before either selection handler runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupActivityPlanning: GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null


        companion object {
        val TAG: String = SHGLivelihoodGFFragment::class.java.simpleName
        var shgList: MutableList<Shglist> = arrayListOf()
        var membersList: MutableList<Members> = arrayListOf()
        var livelihoodId: Int = 0
        var from: String = ""
        var journey: String = ""
        var livelihoodMasterData: EntitlementMasterData? = null
        var applications: EntitlementApplication? = null

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment SHGLivelihoodGFFragment.
         */
        @JvmStatic
        fun newInstance(
            shgList: MutableList<Shglist>,
            membersList: MutableList<Members>,
            livelihoodId: Int,
            from: String,
            journey: String,
            masterData: EntitlementMasterData,
            applications: EntitlementApplication? = null
        ) =
            SHGLivelihoodGFFragment().apply {
                // The Bundle is left empty; every argument goes into the companion's static
                // fields, so all instances share the values of the latest newInstance call, and
                // the values are not restored from arguments.
                arguments = Bundle().apply {
                    this@Companion.shgList = shgList
                    this@Companion.membersList = membersList
                    this@Companion.livelihoodId = livelihoodId
                    this@Companion.from = from
                    this@Companion.journey = journey
                    this@Companion.livelihoodMasterData = masterData
                    this@Companion.applications = applications
                }
            }
    }
    /**
     * Opens one bottom sheet that goes through two steps. The SHG list shows first, and picking an
     * SHG swaps the same sheet to its member list.
     */
    private fun showShgMemberDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme) // Create a new dialog
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null) // Inflate the dialog layout
        dialog!!.setContentView(dialogView) // Set the dialog view

        val window = dialog!!.window
        window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner) // Set the background

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView // Get reference to SHG recycler view
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView // Get reference to Member recycler view
        val ivCloseDialogPlan = dialogView.findViewById<ImageView>(R.id.iv_close) // Get reference to close button

        recycler_dialog_shg?.visibility = View.VISIBLE // Show SHG recycler view

        val linearLayoutManager = LinearLayoutManager(requireActivity()) // Set layout manager for SHG recycler view
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = linearLayoutManager
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        // Initialize and set adapter for SHG recycler view
        val adapter = SHGListDialogAdapter(requireActivity(), shgList)
        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {
                    R.id.txt -> { // Handle SHG item selection
                        // Guards the set() calls below, which throw IndexOutOfBoundsException when
                        // position is not already inside the list.
                        if (position < beneficiaryList.size) {
                            itemDataShg = shg
                            // A fresh Beneficiary is built so the row at position gets a new
                            // object instead of sharing the one stored for an earlier row.
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            // Choosing another SHG resets the member to 0 because the earlier
                            // member belonged to the previous group.
                            beneficiary.memId = 0

                            beneficiaryList.set(position, beneficiary)
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            // Load the members of the selected SHG and show them in the dialog
                            getMembersList(itemDataShg?.shgId.toString()) { members ->
                                updateEditMemberListInDialog(members)
                            }
                            /*  Go for Group Livelihood Activity Planner Bean Set shgId and ShgName*/
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            groupActivityPlanning.memberName = ""
                            // The safe call skips this update when the planning list is null,
                            // while the beneficiary row above is still changed.
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
                    }
                }
            }

        })
        recycler_dialog_shg?.adapter = adapter

        dialog!!.show() // Show the dialog

        // Handle close button click to dismiss the dialog
        ivCloseDialogPlan?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Hides the SHG list and shows the member list inside the dialog already open, so it depends
     * on showShgMemberDialog having inflated both recycler views.
     */
    fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.visibility = View.GONE // Hide SHG recycler view
        recycler_dialog_member?.visibility = View.VISIBLE // Show Member recycler view

        val linearLayoutManager = LinearLayoutManager(requireActivity()) // Set layout manager for Member recycler view
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = linearLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        // Initialize and set adapter for Member recycler view
        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> { // Handle Member item selection
                        if (position < beneficiaryList.size) {
                            itemDataMember = member // Set selected Member data
                            // The sheet closes first, and the rows are then updated from the
                            // chosen member.
                            dialog?.dismiss() // Dismiss the dialog
                            beneficiary = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else { // No SHG selected
                                beneficiary.shgId = 0
                                beneficiary.shgName = ""
                                groupActivityPlanning.shgId = 0
                                groupActivityPlanning.shgName = ""
                            }
                            // toIntOrNull gives null for a non-numeric member id, so memId may be
                            // null instead of throwing.
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.set(position, beneficiary)

                            // A second object is built for sending. It uses bfyName where the
                            // display object uses memberName, and it takes shgName straight from
                            // itemDataShg, so that field is null when no SHG was picked.
                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else{
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName

                            // Only in the "Ranking" flow is the id of the first existing
                            // application beneficiary carried over. get(0) throws if that list is
                            // empty.
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }
                            // The send list is written at the same position as the display list,
                            // which keeps the two aligned row by row.
                            beneficiaryListToSend.set(position, beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            /*  Go for Group Livelihood Activity Planner Bean Set MembersId and MemberName*/
                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
                    }
                }
            }
        })
        recycler_dialog_member?.adapter = adapter
    }

}
