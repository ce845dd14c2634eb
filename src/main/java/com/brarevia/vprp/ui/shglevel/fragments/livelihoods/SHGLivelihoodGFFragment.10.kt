package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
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

/**
 * Bottom-sheet picker that fills one planning row: first an SHG, then one of its members, and
 * records the choice in the beneficiary and group planning lists.
 */
class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener , OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null


    var dialog: BottomSheetDialog? = null

    private var isNotShgSelected: Boolean = false
    var membersList: List<Members> = ArrayList()

    private lateinit var dialogView: View
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    lateinit var groupActivityPlanning: GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private fun showShgDialog(
        shglist: List<Shglist>,
        planShgDetails: Beneficiary,
        membersList: List<Members>
    ) {
        //Open dialog
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)
        }
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        // The SHG list is only built when isNotShgSelected is true; otherwise the sheet opens with
        // an empty SHG list.
        if (!isNotShgSelected) {
        } else {
            val mLayoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = mLayoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()
            val adapter = SHGListDialogAdapter(
                requireActivity(),
                shglist
            )
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {

                override fun onListItemSelectedNew(crt_tracker: Int, shg: Shglist) {
                    when (crt_tracker) {
                        R.id.txt -> {
                            // Selections are applied only while position is below
                            // beneficiaryList.size, so a stale position does nothing.
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg
                                beneficiary =
                                    Beneficiary()
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                // memId 0 marks an SHG-only choice until a member is picked.
                                beneficiary.memId = 0
                                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                                // Once the members of the chosen SHG are loaded, the dialog switches to the member list
                                getMembersList(
                                    itemDataShg?.shgId.toString(),
                                    { members -> updateMemberListInDialog(members) }
                                )
                                // groupActivityPlanning is lateinit and must be set before an SHG
                                // is tapped, or this throws.
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName ?: null
                                groupActivityPlanning.memberId = 0
                                // This overwrites the SHG name set just above, so the stored
                                // planning entry always has an empty shgName at this step.
                                groupActivityPlanning.shgName = ""
                                // The same groupActivityPlanning object is added again on member
                                // selection, so the list can hold it twice.
                                groupActivityPlanningList?.add(groupActivityPlanning)

                            }
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = adapter
        }

        dialog!!.show()
        // The close button only dismisses; anything already added to the lists stays.
        iv_close?.setOnClickListener { dialog!!.dismiss() }


    }

    /**
     * Reuses the same sheet: hides the SHG list and shows the member list in its place, titled
     * with the chosen SHG.
     */
    internal fun updateMemberListInDialog(membersList: List<Members>) {
        // dialogView is lateinit and set in showShgDialog, so this must run after that dialog was
        // built.
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = itemDataShg?.shgName ?: null
        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(crt_tracker: Int, member: Members) {


                when (crt_tracker) {
                    R.id.layout_member -> {

                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            // The sheet closes as soon as a member is picked, before the lists are
                            // updated.
                            dialog?.dismiss()
                            beneficiary =
                                Beneficiary()
                            // With no SHG chosen, shgId 0 and an empty name stand for a member
                            // without an SHG.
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
                            // A member id that is not a plain integer gives a null memId rather
                            // than an exception.
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            // beneficiaryToSend is a separate object from beneficiary, and it
                            // carries the name in bfyName instead of memberName.
                            beneficiaryToSend =
                                Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            // When editing from "Ranking", the id of the first existing
                            // beneficiary is copied onto the display entry, not the one sent.
                            if(from=="Ranking" && beneficiaryEditToSend.id!= null){
                                beneficiary.id =   applications?.beneficiaries?.get(0)?.id
                            }

                            beneficiaryListToSend.add(beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)


                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull() ?: null
                            groupActivityPlanning.memberName =
                                itemDataMember?.memberName ?: null
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        // setAdapter(true) runs before the member list gets its adapter.
        setAdapter(true)
        recycler_dialog_member?.adapter = adapter
    }
}
