package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.Activity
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

// Opens the SHG and member picker dialogs and writes the chosen SHG or member into the
// beneficiary and group planning records.
class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null


    var membersList: List<Members> = ArrayList()

    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()

    lateinit var groupActivityPlanning: GroupActivityPlanning

    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null


    private fun showShgMemberDialog(
        shgList: List<Shglist>,
        data: Beneficiary, membersList: List<Members>
    ) {
        // Each call builds a new sheet and replaces the previous reference in dialog.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView

        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_shg?.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.layoutManager = layoutManager
        recycler_dialog_shg?.itemAnimator = DefaultItemAnimator()

        val adapter = SHGListDialogAdapter(requireActivity() as Activity, shgList)
        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                when (itemId) {


                    R.id.txt -> {
                        // The position is checked against beneficiaryList only, yet
                        // groupActivityPlanningList is written at the same index, so both lists
                        // are expected to be at least as long.
                        if (position < beneficiaryList.size) {

                            this@SHGLivelihoodAHGFragment.itemDataShg = shg
                            // A new Beneficiary replaces the row instead of editing it, and memId
                            // 0 resets any member picked earlier for a different SHG.
                            beneficiary = Beneficiary()
                            beneficiary.shgId = itemDataShg?.shgId
                            beneficiary.shgName = itemDataShg?.shgName
                            beneficiary.memId = 0
                            beneficiaryList[position] = beneficiary
                            livelihoodAddGroupAdapter?.notifyItemChanged(position)


                            // The member list arrives in a callback; the dialog switches from the
                            // SHG list to the member list only once it is delivered, and the
                            // fetched list replaces the fragment's membersList.
                            getMembersList(itemDataShg?.shgId.toString()) { membersListFromShg ->
                                updateEditMemberListInDialog(membersListFromShg)
                                this@SHGLivelihoodAHGFragment.membersList = membersListFromShg
                            }

                            // groupActivityPlanning is a single shared object, so each row set
                            // from it points at the same instance and later picks change every
                            // such row.
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                            groupActivityPlanning.shgName = itemDataShg?.shgName
                            groupActivityPlanning.memberId = 0
                            // This clears the shgName set two lines above, so a planning row
                            // picked through the SHG list keeps the shgId but an empty shgName.
                            groupActivityPlanning.shgName = ""
                            groupActivityPlanningList?.set(position, groupActivityPlanning)
                        }
                    }
                }
            }
        })
        recycler_dialog_shg?.adapter = adapter
        dialog!!.show()

        // The close button only dismisses the sheet; rows already written by a pick stay as they
        // are.
        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

    internal fun updateEditMemberListInDialog(membersList: List<Members>) {
        // The SHG list is hidden before the member list is shown, so the one bottom sheet steps
        // from SHG choice to member choice.
        recycler_dialog_shg?.visibility = View.GONE
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        val adapter = MemberListDialogAdapter(requireActivity() as Activity, membersList)
        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                when (itemId) {
                    R.id.layout_member -> {
                        if (position < beneficiaryList.size) {
                            this@SHGLivelihoodAHGFragment.itemDataMember = member
                            // The sheet closes as soon as a member is picked, before the rows are
                            // updated.
                            dialog?.dismiss()

                            beneficiary = Beneficiary()
                            // With no SHG picked, both records get shgId 0 and an empty shgName,
                            // so a member chosen on its own still yields a complete row.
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

                            // A member id that is not a whole number becomes a null memId here
                            // rather than failing the selection.
                            beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiary.memberName = itemDataMember?.memberName
                            beneficiaryList[position] = beneficiary

                            // beneficiaryToSend is rebuilt from scratch on every member pick and
                            // carries bfyName, while the displayed beneficiary carries memberName.
                            beneficiaryToSend = Beneficiary()
                            if (itemDataShg != null) {
                                beneficiaryToSend.shgId = itemDataShg?.shgId
                            } else {
                                beneficiaryToSend.shgId = 0
                            }
                            beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                            beneficiaryToSend.bfyName = itemDataMember?.memberName
                            // Unlike the shgId above, shgName is copied as is, so it is null when
                            // no SHG was picked first.
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                            // Only in the "Ranking" flow is the displayed beneficiary given the id
                            // of the first beneficiary in the stored applications; in other flows
                            // its id stays unset.
                            if (from == "Ranking") {
                                if (beneficiaryEditToSend.id != null) {
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                            }

                            beneficiaryListToSend[position] = beneficiaryToSend

                            livelihoodAddGroupAdapter?.notifyItemChanged(position)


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

    companion object {
        /**
         * from and applications live in the companion object, so every instance of this fragment
         * shares them.
         */
        var from: String = ""
        var applications: EntitlementApplication? = null
    }
}
