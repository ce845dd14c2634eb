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
import java.util.ArrayList
import kotlin.text.toIntOrNull
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

/**
 * Fragment for picking an SHG and then one of its members for a single row of a livelihood group
 * list, through a bottom sheet that shows the SHG list first and swaps to the member list.
 */
class SHGLivelihoodGMEFragment : BaseFragment(),View.OnClickListener,OnGroupListItemSelectListener,OnListItemSelectListener,OnListItemCheckListener,OnGroupListItemSelectListenerPopUp {
    companion object{
        /**
         * Companion state is shared by every instance of this fragment and outlives it, so a value
         * set for one screen is still seen by the next.
         */
        var from: String? = null

        var applications: EntitlementApplication? = null

    }
    private var membersList: List<Members> = ArrayList<Members>()
    private var beneficiary: Beneficiary = Beneficiary()
    private var beneficiaryToSend: Beneficiary = Beneficiary()
    private var itemDataShg: Shglist? = null
    private var itemDataMember: Members? = null
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private lateinit var groupActivityPlanning: GroupActivityPlanning
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private var dialog: BottomSheetDialog? = null
    private lateinit var dialogView: View
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null


    /**
     * Each call builds a new sheet and replaces the shared recycler references, so the member step
     * always fills the sheet opened last.
     */
    private fun showShgMemberDialog(listShg : List<Shglist>, listMembers: Beneficiary, membersList: List<Members>) {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialogView = getLayoutInflater().inflate(R.layout.custom_group_plan_bottomsheet, null)
        dialog!!.setContentView(dialogView)
        // Set rounded corners
        dialog!!.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.box_bg_corner)
        recycler_dialog_shg = dialogView.findViewById<View>(R.id.recycler_dialog_shg) as RecyclerView
        recycler_dialog_member = dialogView.findViewById<View>(R.id.recycler_dialog_member) as RecyclerView
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_close)
        recycler_dialog_shg?.setVisibility(View.VISIBLE)
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_shg?.hasFixedSize()
        recycler_dialog_shg?.setLayoutManager(layoutManager)
        recycler_dialog_shg?.setItemAnimator(DefaultItemAnimator())
        val adapter =
            SHGListDialogAdapter(requireActivity(), listShg)

        adapter.setNewListener(object : SHGListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, shg: Shglist) {
                if(itemId == R.id.txt){
                    // The index guard keeps the list writes below from going out of range when the
                    // row count has changed since the sheet opened.
                    if (getPosition() < getBeneficiaryList().size) {
                        setItemDataShg(shg)
                        // A fresh Beneficiary drops any member picked earlier for this row, so the
                        // row never pairs a new SHG with an old member.
                        setBeneficiary(Beneficiary())
                        getBeneficiary().shgId =
                            getItemDataShg()?.shgId
                        getBeneficiary().shgName =
                            getItemDataShg()?.shgName
                        // Member id 0 marks the row as having an SHG but no member yet.
                        getBeneficiary().memId = 0
                        getBeneficiaryList()[getPosition()] = getBeneficiary()
                        getLivelihoodAddGroupAdapter()?.notifyItemChanged(getPosition())
                        // Load the chosen SHG's members and show them in the same sheet
                        getMembersList(getItemDataShg()?.shgId.toString()) { list ->
                            updateEditMemberListInDialog(list)
                        }
                        getGroupActivityPlanning().shgId = getItemDataShg()?.shgId
                        getGroupActivityPlanning().shgName = getItemDataShg()?.shgName
                        getGroupActivityPlanning().memberId = 0
                        getGroupActivityPlanning().memberName = ""
                        // Update the item in the list
                        getGroupActivityPlanningList()?.set(getPosition(), getGroupActivityPlanning())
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

    /**
     * Hides the SHG list and shows the members in the same sheet, so the user moves from SHG to
     * member without a second dialog.
     */
    fun updateEditMemberListInDialog(membersList: List<Members>) {
        recycler_dialog_shg?.setVisibility(View.GONE)
        recycler_dialog_member?.setVisibility(View.VISIBLE)
        val list = membersList
        val layoutManager = LinearLayoutManager(requireActivity())
        recycler_dialog_member?.hasFixedSize()
        recycler_dialog_member?.setLayoutManager(layoutManager)
        recycler_dialog_member?.setItemAnimator(DefaultItemAnimator())
        val adapter =
            MemberListDialogAdapter(requireActivity(), list)

        adapter.setNewListener(object : MemberListDialogAdapter.OnListItemSelectListenerList {
            override fun onListItemSelectedNew(itemId: Int, member: Members) {
                if (itemId == R.id.layout_member) {
                    if (getPosition() < getBeneficiaryList().size) {
                        setItemDataMember(member)
                        // The sheet is dismissed before the row is written; the writes below do
                        // not depend on it being open.
                        getDialog()?.dismiss()
                        setBeneficiary(Beneficiary())
                        // When no SHG was picked in this sheet, the row stores SHG id 0 and an
                        // empty name in place of null.
                        if (getItemDataShg() != null) {
                            getBeneficiary().shgId =
                                getItemDataShg()?.shgId
                            getBeneficiary().shgName =
                                getItemDataShg()?.shgName

                            getGroupActivityPlanning().shgId = getItemDataShg()?.shgId
                            getGroupActivityPlanning().shgName = getItemDataShg()?.shgName
                        } else {
                            getBeneficiary().shgId = 0
                            getBeneficiary().shgName = ""

                            getGroupActivityPlanning().shgId = 0
                            getGroupActivityPlanning().shgName = ""
                        }
                        // Member ids are strings; an id that is not a number becomes a null memId
                        // here and in the planning entry.
                        getBeneficiary().memId = getItemDataMember()?.id?.toIntOrNull()
                        getBeneficiary().memberName = getItemDataMember()?.memberName
                        getBeneficiaryList()[getPosition()] = getBeneficiary()

                        // Two objects are kept for the row: one for display with memberName, and
                        // one to send with bfyName, each built fresh on every pick.
                        setBeneficiaryToSend(Beneficiary())
                        if (getItemDataShg() != null) {
                            getBeneficiaryToSend().shgId =
                                getItemDataShg()?.shgId
                        } else {
                            getBeneficiaryToSend().shgId = 0
                        }
                        getBeneficiaryToSend().memId = getItemDataMember()?.id?.toIntOrNull()
                        getBeneficiaryToSend().bfyName = getItemDataMember()?.memberName
                        getBeneficiaryToSend().shgName = getItemDataShg()?.shgName
                        // In ranking mode the id of the first beneficiary of the shared
                        // application is copied onto the display object.
                        if (from == "Ranking" && getBeneficiaryEditToSend().id != null) {
                            getBeneficiary().id =
                                applications?.beneficiaries?.get(0)
                                    ?.id
                        }
                        // The send list is indexed with the same position as the display list, so
                        // both must have the same length and order.
                        getBeneficiaryListToSend()[getPosition()] = getBeneficiaryToSend()

                        getLivelihoodAddGroupAdapter()?.notifyItemChanged(getPosition())

                        getGroupActivityPlanning().memberId = getItemDataMember()?.id?.toIntOrNull()
                        getGroupActivityPlanning().memberName = getItemDataMember()?.memberName
                        // The shared planning object is changed in place and set back at this
                        // position, so every index holding it shows the same values.
                        getGroupActivityPlanningList()?.set(getPosition(), getGroupActivityPlanning())
                    }

                }
            }
        })
        recycler_dialog_member?.adapter = adapter
    }



}
