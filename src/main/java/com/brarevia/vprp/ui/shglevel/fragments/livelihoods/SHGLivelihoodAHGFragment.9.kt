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

/**
 * Fragment that lets the user pick an SHG and then one of its members in a bottom sheet, recording
 * each pick as a beneficiary and a group activity planning entry.
 */
class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private lateinit var dialogView: View
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null
    var dialog: BottomSheetDialog? = null
    /**
     * The SHG list is shown in the dialog only when this is true; otherwise the sheet opens with
     * no list attached.
     */
    private var isNotShgSelected: Boolean = false
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    var membersList: List<Members> = ArrayList()
    var adapter: ShgIndividualCropAdapter? = null
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    /**
     * A single instance is reused across picks, so each later selection rewrites the same object
     * that earlier adds put into groupActivityPlanningList.
     */
    val groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    /**
     * Builds a new bottom sheet on each call and keeps its view in dialogView, which
     * updateMemberListInDialog later reads, so this must run first.
     */
    private fun showShgDialog(shgList: List<Shglist>, data: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog?.setContentView(dialogView)
        // design_bottom_sheet is the Material container view; its background is replaced to get
        // the rounded box.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        val ivClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        if (isNotShgSelected) {

            val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
            recycler_dialog_shg?.hasFixedSize()
            recycler_dialog_shg?.layoutManager = layoutManager
            recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

            val adapter = SHGListDialogAdapter(requireActivity(), shgList)
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
                override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                    if (itemId == R.id.txt) {
                        // Selection is ignored unless position indexes an existing beneficiary
                        // row.
                        if (position < beneficiaryList.size) {

                            itemDataShg = shg
                            // A fresh Beneficiary is created so the row shows the chosen SHG with
                            // memId 0 until a member is picked.
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            beneficiary.memId = 0

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            // Loads the members of the chosen SHG and hands them to
                            // updateMemberListInDialog, which swaps the sheet to the member list.
                            getMembersList(
                                itemDataShg?.shgId.toString(),
                                this@SHGLivelihoodAHGFragment::updateMemberListInDialog
                            )

                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            // This overwrites the shgName set two lines above, so the stored
                            // planning entry ends with an empty name.
                            groupActivityPlanning.shgName = ""
                            groupActivityPlanningList?.add(groupActivityPlanning)
                        }
                    }
                }
            })
            recycler_dialog_shg?.adapter = adapter

        }
        dialog?.show()

        // Closing only dismisses the sheet; whatever was already added to the lists stays.
        ivClose?.setOnClickListener { view ->
            dialog!!.dismiss()
        }
    }

    /**
     * Callback for the member load; depends on dialogView from the current showShgDialog call.
     */
    fun updateMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        // Hides the SHG list and shows the member list inside the same sheet.
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val tvSelectedShg = dialogView.findViewById<TextView>(R.id.tv_selected_shg)
        tvSelectedShg.text = itemDataShg?.shgName

        val adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    if (position < beneficiaryList.size) {
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        // With no SHG chosen, shgId falls back to 0 and the name to empty.
                        if (itemDataShg != null) {
                            beneficiary?.shgId = itemDataShg?.shgId
                            beneficiary?.shgName = itemDataShg?.shgName
                            groupActivityPlanning?.shgId = itemDataShg?.shgId
                            groupActivityPlanning?.shgName = itemDataShg?.shgName
                        } else {
                            beneficiary?.shgId = 0
                            beneficiary?.shgName = ""
                            groupActivityPlanning?.shgId = 0
                            groupActivityPlanning?.shgName = ""
                        }
                        // toIntOrNull leaves memId null when the member id is not numeric.
                        beneficiary?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary?.memberName = itemDataMember?.memberName
                        // Each member pick appends, so choosing twice adds two entries.
                        beneficiaryList.add(beneficiary!!)

                        // beneficiaryToSend is a separate object from the displayed beneficiary;
                        // it carries bfyName rather than memberName.
                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend?.shgId = itemDataShg?.shgId
                        } else {
                            beneficiaryToSend?.shgId = 0
                        }
                        beneficiaryToSend?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend?.bfyName = itemDataMember?.memberName
                        beneficiaryToSend?.shgName = itemDataShg?.shgName

                        // In the Ranking flow, with an existing beneficiary being edited, the
                        // displayed entry takes the id of the first saved beneficiary.
                        if (from == "Ranking" && beneficiaryEditToSend?.id != null)
                            beneficiary?.id = applications?.beneficiaries?.get(0)?.id
                        beneficiaryListToSend.add(beneficiaryToSend)

                        livelihoodAddGroupAdapter?.notifyItemChanged(position)
                        groupActivityPlanning?.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning?.memberName = itemDataMember?.memberName
                        // The same groupActivityPlanning instance may be added again, giving
                        // repeated references in the list.
                        groupActivityPlanningList?.add(groupActivityPlanning)

                        println("Selected position: Member $position")

                    }
                }
            }
        })
        setAdapter(true)
        recycler_dialog_member?.adapter = adapter
    }

}
