package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.content.DialogInterface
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

class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    var membersList: List<Members> = ArrayList()

    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View

    var beneficiary: Beneficiary = Beneficiary()

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    private var isNotShgSelected = false


    var beneficiaryToSend: Beneficiary = Beneficiary()

    lateinit var groupActivityPlanning: GroupActivityPlanning

    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null


    var itemDataShg: Shglist? = null

    var itemDataMember: Members? = null

    private var dialogRecyclerViewShg: RecyclerView? = null
    private var dialogRecyclerViewMember: RecyclerView? = null

    var adapter: ShgIndividualCropAdapter? = null

    /**
     * This only dismisses the dialog. The state argument is not read.
     */
    private fun deleteActivityAlertLambda(dialog: DialogInterface, state: Int) {
        dialog.dismiss()
    }

    private fun showShgDialog(
        shgList: List<Shglist>, data: Beneficiary,
        membersList: List<Members>
    ) {
        // Every call builds a new dialog and inflated view. updateMemberListInDialog reads
        // dialogView, so it works on the most recently shown dialog. If it runs before this method
        // has run at least once, the lateinit dialogView throws.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView =
            layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)

        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        dialogRecyclerViewShg = dialogView.findViewById(R.id.recycler_dialog_shg)
        val ivClose: ImageView? = dialogView.findViewById(R.id.iv_close)
        // The SHG list is only filled when isNotShgSelected is true. Otherwise the sheet opens
        // without an adapter on recycler_dialog_shg.
        if (isNotShgSelected) {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            dialogRecyclerViewShg?.hasFixedSize()
            dialogRecyclerViewShg?.layoutManager = linearLayoutManager
            dialogRecyclerViewShg?.itemAnimator = DefaultItemAnimator()
            val adapter: SHGListDialogAdapter
            adapter = SHGListDialogAdapter(requireActivity(), shgList)
            adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {

                override fun onListItemSelectedNew(id: Int, shg: Shglist) {
                    when (id) {
                        R.id.txt -> {
                            // Selection is ignored unless position is a valid index into
                            // beneficiaryList. This keeps notifyItemChanged within the list
                            // bounds.
                            if (position < beneficiaryList.size) {
                                itemDataShg = shg
                                // A fresh Beneficiary is built so that member data from an earlier
                                // pick is not carried over. memId 0 marks that no member has been
                                // chosen yet.
                                beneficiary = Beneficiary()
                                beneficiary.shgId = itemDataShg?.shgId
                                beneficiary.shgName = itemDataShg?.shgName
                                beneficiary.memId = 0

                                livelihoodAddGroupAdapter?.notifyItemChanged(position)

                                // The members arrive through the callback. membersList is replaced
                                // only when that callback runs, not when getMembersList returns.
                                getMembersList(itemDataShg?.shgId.toString()) { fetchedData ->
                                    this@SHGLivelihoodGMEFragment.membersList = fetchedData
                                }

                                // groupActivityPlanning is lateinit, so it must be assigned before
                                // any SHG is picked, or this line throws.
                                groupActivityPlanning.shgId = itemDataShg?.shgId
                                groupActivityPlanning.shgName = itemDataShg?.shgName
                                groupActivityPlanning.memberId = 0
                                groupActivityPlanning.shgName = ""

                                groupActivityPlanningList?.add(groupActivityPlanning)
                            }

                        }
                    }
                }
            })
            dialogRecyclerViewShg?.adapter = adapter
        }
        dialog!!.show()

        // The close listener is attached after show(). It dismisses whichever dialog the field
        // points to at click time.
        ivClose?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    // Swaps the SHG list in the open dialog for the member list of the selected SHG.
    fun updateMemberListInDialog(membersList: List<Members>) {
        // The member recycler lives in the same inflated sheet as the SHG list, so both views are
        // looked up from dialogView.
        dialogRecyclerViewMember =
            dialogView.findViewById(R.id.recycler_dialog_member)
        // The SHG list is hidden and the member list shown in the same sheet, so picking a member
        // needs no second dialog.
        dialogRecyclerViewShg?.setVisibility(View.GONE)

        dialogRecyclerViewMember?.setVisibility(View.VISIBLE)

        val linearLayoutManager = LinearLayoutManager(requireActivity())
        dialogRecyclerViewMember?.hasFixedSize()
        dialogRecyclerViewMember?.layoutManager = linearLayoutManager
        dialogRecyclerViewMember?.itemAnimator = DefaultItemAnimator()

        val tvSelectedShg = dialogView.findViewById<TextView>(R.id.tv_selected_shg)
        tvSelectedShg.text = itemDataShg?.shgName
        val adapter: MemberListDialogAdapter
        adapter = MemberListDialogAdapter(requireActivity(), membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(id: Int, member: Members) {
                when (id) {
                    R.id.layout_member -> {
                        // The same bounds check as the SHG pick applies. An out-of-range position
                        // adds nothing to any list.
                        if (position < beneficiaryList.size) {
                            itemDataMember = member
                            // The sheet is dismissed before the records are built, so the dialog
                            // closes even though the rest of the handler keeps running.
                            dialog?.dismiss()
                            beneficiary = Beneficiary()
                            // When no SHG was picked, the records fall back to shgId 0 and an
                            // empty name instead of null.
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
                            // toIntOrNull yields null for a non-numeric member id, for example
                            // "M12" gives null. Both records then carry a null memId.
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList.add(beneficiary)

                            // A separate record is built for sending. It stores the member name in
                            // bfyName, while the display record uses memberName.
                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName

                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            // In "Ranking" mode, the display record takes the id of the first
                            // beneficiary already in applications. The safe calls leave it null
                            // when applications or its list is missing.
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null)
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id

                            }
                            beneficiaryListToSend.add(beneficiaryToSend)
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)

                            groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                            groupActivityPlanning.memberName = itemDataMember?.memberName
                            groupActivityPlanningList?.add(groupActivityPlanning)
                            println("Selected position: Member $position")
                        }
                    }
                }
            }
        })
        setAdapter(true)
        dialogRecyclerViewMember?.adapter = adapter
    }

}
