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
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

// Excerpt: part 10 of the SHGLivelihoodGOtherFarmFragment class. It shows the member
// selection bottom sheet: it builds the dialog, wires its list and close button, and
// copies the chosen member into the beneficiary and planning lists.
// Members used here but declared in other parts:
//   val beneficiaryList: MutableList<Beneficiary>
//   val beneficiaryListToSend: MutableList<Beneficiary>
//   val position: Int
//   val beneficiaryEditToSend: Benificiary
//   fun setAdapter(adapter: ShgIndividualCropAdapter)
//   fun setShgId(shgId: String)
class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener ,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp{

    //dalog member

    private var recycler_dialog_member: RecyclerView? = null
    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    var itemDataMember: Members? = null
    var itemDataShg: Shglist? = null
    private var membersList: List<Members> = ArrayList<Members>()
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend: Beneficiary = Beneficiary()
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null
    lateinit var groupActivityPlanning: GroupActivityPlanning


    private fun showMemberDialog(shgList: List<Shglist?>?, members: List<Members>, shgName: String, shgId: Int) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // Rounded-corner background for the bottom sheet
        dialog!!.window?.findViewById<View>(com.brarevia.vprp.R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)

        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val closeButton = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_member?.visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = linearLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = shgName

        val itemAdapterDialog = MemberListDialogAdapter(requireActivity(), members)
        itemAdapterDialog.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, dataItemDialog: Members) {
            when (itemId) {
                R.id.layout_member -> {

                    // Only a tap on the member row does anything, and only while position indexes
                    // an existing beneficiary row; otherwise the selection is ignored and the
                    // sheet stays open.
                    if(position < beneficiaryList.size) {

                        // The chosen member is stored on the fragment first because the fields
                        // below read it through itemDataMember, not through dataItemDialog.
                        this@SHGLivelihoodGOtherFarmFragment.itemDataMember = dataItemDialog
                        dialog?.dismiss()


                        // A fresh Beneficiary per selection, so the object already placed in
                        // beneficiaryList at another position is never mutated.
                        beneficiary = Beneficiary()
                        // With no SHG item chosen, the SHG id and name come from the saved
                        // "shg_num" and "shg_name" preferences; a non-numeric "shg_num" gives a
                        // null id through toIntOrNull.
                        if (itemDataShg != null) {
                            beneficiary.shgId = shgId
                            beneficiary.shgName = shgName
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                        } else {
                            beneficiary.shgId = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary.shgName =
                                VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                            groupActivityPlanning.shgId =
                                VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            groupActivityPlanning.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        }

                        // A member id that is not a whole number leaves memId null rather than
                        // throwing.
                        beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary.memberName = itemDataMember?.memberName

                        // Replaces the row in place, so the list size never changes here.
                        beneficiaryList[position] = beneficiary

                        // The copy to send is built separately from the display copy; with no SHG
                        // item its shgId is 0 instead of the preference value.
                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend.shgId = itemDataShg?.shgId
                        } else {
                            beneficiaryToSend.shgId = 0
                        }

                        beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name")
                        } else {
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                        }

                        // This runs after beneficiary was already stored in beneficiaryList, so
                        // the id lands on that same stored object.
                        if (from == "Ranking" && beneficiaryEditToSend.id != null) {

                            beneficiary.id = applications?.beneficiaries?.get(0)?.id


                        }

                        // beneficiaryListToSend must be at least as long as beneficiaryList, or
                        // this set throws for a position that passed the check above.
                        beneficiaryListToSend[position] = beneficiaryToSend
                        // Only the one edited row is redrawn.
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning.memberName = itemDataMember?.memberName


                        // Skipped when the planning list is null; the same groupActivityPlanning
                        // object is set at each chosen position, so later edits to it show in
                        // every slot holding it.
                        groupActivityPlanningList?.set(position, groupActivityPlanning)

                    }
                }
            }
            }
        })
        // The adapter is attached after the layout manager and the listener are set, so the first
        // bind already has both.
        recycler_dialog_member?.adapter=itemAdapterDialog
            // set adapter to recyclerView

        dialog?.show()
        // The close button dismisses without changing any list.
        closeButton?.setOnClickListener {
            dialog!!.dismiss()
        }
    }

}
