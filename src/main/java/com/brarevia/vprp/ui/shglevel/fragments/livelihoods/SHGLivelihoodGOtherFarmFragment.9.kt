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
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

// Builds the bottom sheet dialogs for picking a self-help group and then a member,
// and wires their selection handling into the beneficiary and group activity planning data.
class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    var dialog : BottomSheetDialog? = null
    private lateinit var dialogView: View
    var membersList: List<Members> = mutableListOf()
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null
    var adapter: ShgIndividualCropAdapter? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var isNotShgSelected: Boolean = false
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null

    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    lateinit var groupActivityPlanning : GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private fun showShgDialog(
        shgList: List<Shglist>?,
        data: Beneficiary?,
        membersList: List<Members>
    ) {

        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.let { window ->
            window.findViewById<View>(com.brarevia.vprp.R.id.design_bottom_sheet)
                ?.setBackgroundResource(R.drawable.box_bg_corner)
        }
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        var iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        // The SHG list is only filled when isNotShgSelected is true; otherwise the dialog opens
        // with the SHG recycler left empty.
        if(isNotShgSelected) {
            val layoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = layoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()
            val shgAdapter = SHGListDialogAdapter(requireActivity(), shgList)
            shgAdapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                    when (itemId) {
                        R.id.txt -> {
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg

                                beneficiary = Beneficiary()
                                beneficiary.shgId = (itemDataShg?.shgId)
                                beneficiary.shgName = itemDataShg?.shgName
                                beneficiary.memId = (0)

                                livelihoodAddGroupAdapter?.notifyItemChanged(position)
                                // Loading the members is asynchronous from the caller's view:
                                // updateMemberListInDialog runs as the callback and swaps this
                                // same dialog from the SHG list to the member list.
                                getMembersList((itemDataShg?.shgId).toString(), this@SHGLivelihoodGOtherFarmFragment::updateMemberListInDialog)

                                // The same groupActivityPlanning instance is changed and appended
                                // here and again after the member pick, so the list can hold one
                                // object more than once, with every entry showing the latest
                                // values.
                                groupActivityPlanning.shgId = (itemDataShg?.shgId)
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                                groupActivityPlanning.memberId = (0)
                                // This overwrites the SHG name set two lines above, so the
                                // appended entry carries an empty shgName.
                                groupActivityPlanning.shgName = ("")
                                groupActivityPlanningList?.add(groupActivityPlanning)
                            }
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = shgAdapter
        }
        dialog!!.show()
        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    /**
     * Assumes showShgDialog has already inflated dialogView; calling this first throws because the
     * lateinit property is not yet set.
     */
    private fun updateMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        // Hiding the SHG list and showing the member list lets one bottom sheet serve both
        // selection steps.
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = itemDataShg?.shgName
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        val memberAdapter = MemberListDialogAdapter(requireActivity(), membersList)
        memberAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        // The guard skips the selection when position is not below the size of
                        // beneficiaryList, so no beneficiary is added in that case.
                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            dialog?.dismiss()
                            // A new Beneficiary is made for every pick, so each entry in
                            // beneficiaryList is its own object and not shared with earlier ones.
                            beneficiary = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiary.shgId = (itemDataShg?.shgId)
                                beneficiary.shgName = itemDataShg?.shgName

                                groupActivityPlanning.shgId = (itemDataShg?.shgId)
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                            } else {
                                beneficiary.shgId = (0)
                                beneficiary.shgName = ("")

                                groupActivityPlanning.shgId = (0)
                                groupActivityPlanning.shgName = ("")
                            }
                            // toIntOrNull gives null for a member id that is not a whole number,
                            // so memId can be null here.
                            beneficiary.memId = (itemDataMember?.id?.toIntOrNull())
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            // beneficiaryToSend is a separate object from beneficiary: it fills
                            // bfyName instead of memberName, and its shgName stays null when no
                            // SHG was chosen.
                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null)
                                beneficiaryToSend.shgId = (itemDataShg?.shgId)
                            else
                                beneficiaryToSend.shgId = (0)
                            beneficiaryToSend.memId = (itemDataMember?.id?.toIntOrNull())
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            beneficiaryToSend.shgName = itemDataShg?.shgName

                            // In the Ranking flow, an existing edit id copies the id of the first
                            // stored beneficiary onto the local beneficiary, not onto the copy
                            // being sent.
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }
                            beneficiaryListToSend.add(beneficiaryToSend)

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            groupActivityPlanning.memberId = (itemDataMember?.id?.toIntOrNull())
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        // setAdapter(true) runs before the member adapter is attached, so any list refresh it
        // triggers happens while the member recycler still has no adapter.
        setAdapter(true)
        recycler_dialog_member?.adapter = memberAdapter
    }
}
