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
import com.brarevia.vprp.offline.models.EntitlementApplication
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

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {


    private var membersList: MutableList<Members> = mutableListOf()

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    var beneficiary = Beneficiary()

    var beneficiaryToSend = Beneficiary()

    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null

    private var recycler_dialog_member: RecyclerView? = null

    lateinit var groupActivityPlanning: GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    companion object {
        /**
         * Companion values are shared by every instance of this fragment. They keep their value
         * until they are reassigned.
         */
        var from: String = ""
        var applications: EntitlementApplication? = null
    }


    // Shows the bottom sheet listing the members of the selected SHG
    private fun showMemberDialog(
        shgList: List<Shglist>,
        list: List<Members>,
        memberShgName: String,
        memberShgId: Int
    ){
        val context = requireContext()
        // A new sheet is built on every call and replaces the previous reference held in dialog.
        dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // The rounded background is set on the sheet container inside the dialog window. If that
        // view is absent, the step is skipped.
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val closeIv = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_member?.visibility = View.VISIBLE
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()

        recycler_dialog_member?.layoutManager = layoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()

        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = memberShgName

        val memberAdapter = MemberListDialogAdapter(requireActivity(), list)
        memberAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {

                when (itemId) {
                    R.id.layout_member -> {
                            // The selection is applied only when the row index is inside
                            // beneficiaryList. Otherwise the tap does nothing and the sheet stays
                            // open.
                            if (position < beneficiaryList.size) {
                                itemDataMember = member
                                // The sheet is closed before the lists change. The row refresh
                                // below therefore happens with the sheet already gone.
                                dialog?.dismiss()
                                beneficiary = Beneficiary()
                                beneficiary.let {
                                    // The values come from the chosen SHG item when there is one.
                                    // Otherwise they fall back to the "shg_num" and "shg_name"
                                    // preferences.
                                    itemDataShg?.let { it1 ->
                                        it.shgId = memberShgId
                                        it.shgName = memberShgName
                                        groupActivityPlanning.shgId = itemDataShg?.shgId
                                    } ?: run {
                                        // A stored number that is missing or not numeric leaves
                                        // shgId null.
                                        it.shgId =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_num")?.toIntOrNull()
                                        it.shgName =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_name")
                                        groupActivityPlanning.shgId =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_num")?.toIntOrNull()
                                        groupActivityPlanning.shgName =
                                            VprpPreference.getInstance()?.getString(requireActivity(),
                                                "shg_name")
                                    }
                                    // Member ids are strings. A non-numeric id becomes a null
                                    // memId.
                                    it.memId = itemDataMember?.id?.toIntOrNull()
                                    it.memberName = itemDataMember?.memberName
                                }

                                beneficiaryList[position] = beneficiary

                                // This is a second, separate record for the request. It stores the
                                // name in bfyName rather than memberName and uses 0 as shgId when
                                // no SHG item is selected. The display record uses the stored
                                // preference instead.
                                beneficiaryToSend = Beneficiary()
                                beneficiaryToSend.let {
                                    itemDataShg?.let { it1 ->
                                        it.shgId = itemDataShg?.shgId
                                    } ?: run {
                                        it.shgId = 0
                                    }
                                    it.memId = itemDataMember?.id?.toIntOrNull()
                                    it.bfyName = itemDataMember?.memberName
                                    if(itemDataShg == null) {
                                        it.shgName = VprpPreference.getInstance()
                                            ?.getString(requireActivity(), "shg_name")
                                    } else {
                                        it.shgName = itemDataShg?.shgName
                                    }

                                }
                                // In the "Ranking" flow, the display beneficiary reuses the id of
                                // the application's first beneficiary. The copy to send keeps no
                                // id.
                                if(from=="Ranking" && beneficiaryEditToSend.id!=null){
                                    beneficiary.id = applications?.beneficiaries?.get(0)?.id
                                }
                                // Both lists are written at the same index, so the display row and
                                // the request entry stay paired.
                                beneficiaryListToSend[position] = beneficiaryToSend

                                // Only the edited row is redrawn.
                                livelihoodAddGroupAdapter?.notifyItemChanged(position)

                                // The member fields are set on the shared groupActivityPlanning,
                                // so they carry into every later slot that holds the same object.
                                groupActivityPlanning.let {
                                    it.memberId = itemDataMember?.id?.toIntOrNull()
                                    it.memberName = itemDataMember?.memberName
                                }

                                // The same planning object is written into the slot for this row.
                                // If the list is null, nothing is stored.
                                groupActivityPlanningList?.set(position, groupActivityPlanning)

                            }
                    }
                }
            }

        })
        recycler_dialog_member?.adapter = memberAdapter
        dialog?.show()
        closeIv?.setOnClickListener {
            dialog!!.dismiss()
        }

    }

}
