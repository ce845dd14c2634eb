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

class SHGLivelihoodAHGFragment : BaseFragment(),
    View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    private var recycler_dialog_member: RecyclerView? = null
    var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    private var membersList: List<Members> = ArrayList()
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()

    lateinit var groupActivityPlanning: GroupActivityPlanning
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    // Shows a bottom sheet with the SHG's members; picking one fills the beneficiary
    // and group planning entries at the current position.
    private fun showMemberDialog(
        shgList: MutableList<Shglist>,
        membersList: MutableList<Members>,
        shgName: String,
        shgId: Int
    ) {
        // A new dialog and view are built on every call, so earlier member picks are not carried
        // into this list.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView =
            layoutInflater.inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // The bottom sheet container is looked up by its id so the rounded background replaces the
        // default one.
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView;
        var iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)

        recycler_dialog_member?.visibility = View.VISIBLE;

        val mLayoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.layoutManager = mLayoutManager
        recycler_dialog_member?.itemAnimator = DefaultItemAnimator()
        dialogView.findViewById<TextView>(R.id.tv_selected_shg).setText(shgName);
        val memberListDialogAdapter = MemberListDialogAdapter(requireActivity(), membersList)
        memberListDialogAdapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {

                    // The bounds check covers beneficiaryList only; beneficiaryListToSend and
                    // groupActivityPlanningList are written at the same index, so all three lists
                    // are expected to stay the same length.
                    if (position < beneficiaryList.size) {
                        itemDataMember = member
                        dialog?.dismiss()
                        beneficiary = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiary?.shgId = shgId
                            beneficiary?.shgName = shgName
                            // groupActivityPlanning is lateinit, so reaching this before it is
                            // assigned throws.
                            groupActivityPlanning!!.shgId = itemDataShg?.shgId
                        } else {
                            // With no SHG item chosen, the SHG id and name come from the stored
                            // "shg_num" and "shg_name" preferences; a stored id that is not a
                            // number yields null through toIntOrNull.
                            beneficiary?.shgId = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_num")?.toIntOrNull()
                            beneficiary?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");

                            groupActivityPlanning!!?.shgId =
                                VprpPreference.getInstance()?.getString(
                                    requireActivity(),
                                    "shg_num"
                                )?.toIntOrNull()
                            groupActivityPlanning!!?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");
                        }
                        // Member ids are kept as strings on Members, so a non-numeric id leaves
                        // memId null instead of failing.
                        beneficiary?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiary?.memberName = itemDataMember?.memberName

                        // The member picked always overwrites the slot at position; the size check
                        // above keeps this set from throwing when position is past the end of
                        // beneficiaryList.
                        beneficiaryList[position] = beneficiary

                        beneficiaryToSend = Beneficiary()
                        if (itemDataShg != null) {
                            beneficiaryToSend?.shgId = itemDataShg?.shgId
                        } else {
                            // The outgoing copy uses 0 rather than the stored preference when no
                            // SHG item is set, unlike beneficiary above.
                            beneficiaryToSend?.shgId = 0
                        }
                        beneficiaryToSend?.memId = itemDataMember?.id?.toIntOrNull()
                        beneficiaryToSend?.bfyName = itemDataMember?.memberName
                        if (itemDataShg == null) {
                            beneficiaryToSend?.shgName = VprpPreference.getInstance()
                                ?.getString(requireActivity(), "shg_name");
                        } else {
                            beneficiaryToSend?.shgName = itemDataShg?.shgName
                        }
                        // In the "Ranking" flow the row keeps the id of the first existing
                        // beneficiary so the entry is treated as an edit of that record.
                        if (from.equals("Ranking") && beneficiaryEditToSend.id != null) {
                            beneficiary?.id =
                                applications?.beneficiaries?.get(0)?.id;
                        }

                        beneficiaryListToSend[position] = beneficiaryToSend
                        // Only the changed row is redrawn; the other rows keep their bound data.
                        livelihoodAddGroupAdapter?.notifyItemChanged(position)

                        /**
                         * Save Group Data
                         */
                        groupActivityPlanning!!?.memberId =
                            itemDataMember?.id?.toIntOrNull()
                        groupActivityPlanning!!?.memberName =
                            itemDataMember?.memberName
                        // The same groupActivityPlanning instance is stored here on every pick, so
                        // each filled slot refers to one shared object, and the most recent member
                        // shows in all of them.
                        groupActivityPlanningList?.set(position, groupActivityPlanning!!);

                    }
                }
            }
        })
        recycler_dialog_member?.adapter = memberListDialogAdapter

        dialog?.show()


        iv_close?.setOnClickListener {
            dialog!!.dismiss()
        }
    }


}
