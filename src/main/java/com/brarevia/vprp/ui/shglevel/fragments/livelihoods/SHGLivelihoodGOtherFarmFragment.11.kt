package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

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

class SHGLivelihoodGOtherFarmFragment : BaseFragment(),
    View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {


    private lateinit var dialogView: View
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null

    var dialog: BottomSheetDialog? = null

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    var membersList: List<Members> = ArrayList()

    var beneficiary = Beneficiary()

    var beneficiaryToSend = Beneficiary()

    var itemDataShg: Shglist? = null

    var itemDataMember: Members? = null

    companion object {
        @JvmStatic
        var applications: EntitlementApplication? = null

        @JvmStatic
        var from: String? = ""
    }

    lateinit var groupActivityPlanning: GroupActivityPlanning

    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private fun showShgMemberDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(
            requireContext(), R.style.BottomSheetDialogTheme
        )
        val layoutInflater = this.layoutInflater
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        val window = dialog!!.window
        val bottomSheet = window?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_shg?.visibility = View.VISIBLE
        val recyclerLayoutManager1 = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = recyclerLayoutManager1
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        val adapter =
            SHGListDialogAdapter(
                requireActivity(),
                shgList,
            )

        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {
                    R.id.txt -> {
                        // Selections arrive asynchronously from the dialog, so the row index is
                        // checked first; an index past the end of beneficiaryList would make the
                        // set call below throw.
                        if (position >= beneficiaryList.size) {
                            return
                        }
                        itemDataShg = shg

                        // A fresh Beneficiary is built for each pick rather than edited in place,
                        // so the row keeps no member from a previously chosen SHG; memId 0 marks
                        // the member as not yet chosen.
                        beneficiary = Beneficiary()
                        beneficiary.shgId = itemDataShg?.shgId
                        beneficiary.shgName = itemDataShg?.shgName
                        beneficiary.memId = 0

                        beneficiaryList.set(position, beneficiary)

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        // Load the members of the chosen SHG and show them in the dialog that fits the current flow
                        getMembersList(itemDataShg?.shgId.toString()) { members ->
                            when (from) {
                                "Group" -> {
                                    updateMemberListInDialog(members)
                                }
                                "Edit" -> {
                                    updateEditMemberListInDialog(members)
                                }

                                "Ranking" -> {
                                    updateRankingMemberListInDialog(members, applications)
                                }

                                "HouseHold" -> {
                                    updateBeneficiaryMemberListInDialog(members, applications)
                                }

                                else -> {
                                    updateHouseHoldMemberListInDialog(members, applications)
                                }
                            }
                        }
                        groupActivityPlanning.shgId = itemDataShg?.shgId
                        groupActivityPlanning.shgName = itemDataShg?.shgName

                        groupActivityPlanning.memberId = 0
                        groupActivityPlanning.shgName = ""


                        // The planning list is nullable, so this set is skipped when no list
                        // exists, and the row in beneficiaryList is still updated.
                        val position1 = groupActivityPlanningList?.set(
                            position,
                            groupActivityPlanning
                        )

                    }
                }
            }

        })

        recycler_dialog_shg?.adapter = adapter
        dialog!!.show()

        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }


    internal fun updateEditMemberListInDialog(membersList: List<Members>) {
        // The same bottom sheet is reused: the SHG list is hidden and the member list is shown in
        // its place, so the dialog moves from SHG choice to member choice without a second sheet.
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val recyclerLayoutManager2 = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = recyclerLayoutManager2
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val adapter =
            MemberListDialogAdapter(
                requireActivity(),
                membersList,
            )
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        // The row index is checked again because the member pick can come after
                        // the lists have changed; the return leaves both beneficiary lists
                        // untouched.
                        if (position >= beneficiaryList.size) {
                            return
                        }

                        itemDataMember = member



                        // The sheet is dismissed before the row is rebuilt; the fields below come
                        // only from itemDataShg and itemDataMember, not from the dialog views.
                        dialog?.dismiss()

                        beneficiary = Beneficiary()
                        // When no SHG was picked in this dialog, shgId 0 and an empty name are
                        // stored, so the row and the planning entry never hold a null SHG id from
                        // this path.
                        if (itemDataShg != null) {
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName

                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName

                        } else {
                            beneficiary.shgId = 0
                            beneficiary.shgName = ""

                            groupActivityPlanning.shgId = 0
                            groupActivityPlanning.shgName = ""
                        }

                        // Member ids are strings; toIntOrNull gives null for a non-numeric id, so
                        // memId is null rather than the conversion throwing.
                        beneficiary.memId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        beneficiary.memberName = itemDataMember?.memberName

                        beneficiaryList.set(position, beneficiary)

                        // Two parallel records are kept per row: beneficiary feeds the on-screen
                        // list with memberName, while beneficiaryToSend carries the same member as
                        // bfyName; both lists must be written at the same position to stay
                        // aligned.
                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend.shgId = itemDataShg?.shgId
                        } else {
                            beneficiaryToSend.shgId = 0
                        }
                        beneficiaryToSend.memId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        beneficiaryToSend.shgName = itemDataShg?.shgName

                        // In the Ranking flow, the id of the first beneficiary of the current
                        // application is copied onto the displayed record when
                        // beneficiaryEditToSend already has an id.
                        if(from == "Ranking"){
                            if (beneficiaryEditToSend.id != null){
                                beneficiary.id = applications?.beneficiaries?.get(0)?.id
                            }
                        }

                        beneficiaryListToSend.set(position, beneficiaryToSend)

                        // Only the changed row is redrawn, which keeps the rest of the list and
                        // its scroll position as they were.
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)


                        groupActivityPlanning.memberId = itemDataMember?.id?.let { if (itemDataMember != null) it.toIntOrNull() else null }
                        groupActivityPlanning.memberName = itemDataMember?.memberName


                        val position1 = groupActivityPlanningList?.set(
                            position,
                            groupActivityPlanning
                        )

                    }
                }
            }
        })
        // The adapter is set last, after the layout manager and animator, so the list is laid out
        // with both already in place.
        recycler_dialog_member?.adapter = adapter

    }

}
