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

class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null

    private var recycler_dialog_member: RecyclerView? = null

    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    private var membersList: List<Members?>? = ArrayList()
    var itemDataMember: Members? = null

    var beneficiary: Beneficiary = Beneficiary()
    var beneficiaryToSend : Beneficiary = Beneficiary()
    var itemDataShg: Shglist? = null
    lateinit var groupActivityPlanning: GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning?>? = null

    // Shows a bottom sheet with the SHG's members; picking one fills the beneficiary
    // and planning entries at the current position.
    private fun showMemberDialog(shgList: List<Shglist?>?, membersList: List<Members?>?, selectedShgName: String?, selectedShgId: Int) {


        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = layoutInflater.inflate(
                R.layout.custom_group_plan_bottomsheet,
                null
        )
        dialog!!.setContentView(dialogView)
        dialog!!.window?.run {
            // design_bottom_sheet is the Material bottom sheet container. Its background is
            // swapped here to give the rounded corners.
            this.findViewById<View>(R.id.design_bottom_sheet)?.run {
                setBackgroundResource(R.drawable.box_bg_corner)
            }
        }
        val imageClose = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        recycler_dialog_member?.visibility = View.VISIBLE
        val mLayoutManager: RecyclerView.LayoutManager =
                LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).text = selectedShgName
        // The cast treats the list as holding no null members. A null element would only fail
        // later, when the adapter reads it.
        val mListAdapter = MemberListDialogAdapter(requireActivity(), membersList as List<Members>?)
        mListAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {

            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    // The guard only checks beneficiaryList. beneficiaryListToSend and
                    // groupActivityPlanningList are written at the same position, so all three
                    // lists must stay the same length as beneficiaryList.
                    if(position < beneficiaryList.size){
                        itemDataMember = member
                        dialog?.dismiss()
                        // A fresh Beneficiary is made on each pick, so earlier list entries never
                        // share one object that a later pick would overwrite.
                        beneficiary = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiary.shgId = selectedShgId
                            beneficiary.shgName= selectedShgName
                            // groupActivityPlanning is one shared instance that is set into the
                            // list at each picked position. Every slot filled this way points to
                            // the same object, and the last pick's values show in all of them.
                            groupActivityPlanning.shgId = itemDataShg?.shgId
                        } else {
                            // With no SHG picked from the list, the SHG comes from stored
                            // preferences. A missing or non-numeric "shg_num" leaves shgId null,
                            // because toIntOrNull returns null instead of throwing.
                            beneficiary.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                            groupActivityPlanning.shgId = VprpPreference.getInstance()?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            groupActivityPlanning.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        }
                        beneficiary.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary.memberName = itemDataMember?.memberName
                        beneficiaryList[position] = beneficiary
                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend.shgId = itemDataShg?.shgId
                        } else {
                            // The outgoing copy uses 0 rather than the stored preference id when
                            // no SHG was picked, so the display entry and the outgoing entry can
                            // hold different shgIds.
                            beneficiaryToSend.shgId = 0
                        }
                        beneficiaryToSend.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend.shgName = VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")
                        } else {
                            beneficiaryToSend.shgName = itemDataShg?.shgName
                        }

                        // Only in the "Ranking" flow with an existing edit id does the beneficiary
                        // reuse the id of the application's first beneficiary, so the entry
                        // updates that record rather than adding a new one. This runs after
                        // beneficiaryList[position] was assigned, but that slot holds the same
                        // object, so it still sees the id.
                        if (from.equals("Ranking") && beneficiaryEditToSend.id != null) {
                            beneficiary.id = applications?.beneficiaries?.get(0)?.id
                        }
                        beneficiaryListToSend[position] = beneficiaryToSend
                        // Only the changed row is rebound. The full list is not refreshed.
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)
                        groupActivityPlanning.memberId = itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning.memberName = itemDataMember?.memberName
                        groupActivityPlanningList?.set(position,groupActivityPlanning)

                    }
                }
            }
        })
        recycler_dialog_member?.adapter = mListAdapter
        dialog?.show()
        imageClose?.setOnClickListener(View.OnClickListener {
            dialog!!.dismiss()
        })
    }}
