package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.utils.DownloadHolder
import kotlin.text.toIntOrNull
import unnamed.AppConstants
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Handles loading the SHG list and members, saving the livelihood group
 * planning, and the checklist and comment updates for activity support items.
 */
class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    //region Vars
    private var recycler_group: RecyclerView? = null
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    lateinit var shgId: String
    private var listSHG: MutableList<Shglist>? = arrayListOf()
    private var membersList: MutableList<Members> = arrayListOf()
    private var beneficiaryList: MutableList<Beneficiary> = arrayListOf()
    private var beneficiaryListToSend: MutableList<Beneficiary> = arrayListOf()
    private var beneficiary: Beneficiary = Beneficiary()
    private var beneficiaryToSend: Beneficiary = Beneficiary()
    var memberId: Int? = null
    lateinit var groupActivityPlanning: GroupActivityPlanning
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    //endregion

    companion object {
        private var applications: EntitlementApplication? = null
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null
    }

    //region Setup
    private fun getShgList(mode: String?) {
        val pref = VprpPreference.getInstance()
        val gpId = pref?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.downloadGPResponse
        val mediator = GPListMediator()
        if (isAdded) {
            // listSHG becomes null when "gp_num" is missing or not numeric, and then no
            // beneficiary is matched in Edit mode. When the fragment is not added, the earlier
            // list is kept.
            listSHG = gpId?.toIntOrNull()?.let { gp ->
                mediator.getShgListByGpId(
                    requireContext(),
                    getUserDetails(),
                    gp,
                    downloadGPResponse
                )
            }
        }

        // The adapter is only built in Edit mode, and each call appends to the existing lists
        // without clearing them, so calling it twice duplicates entries.
        if (mode == "Edit") {
            applications?.beneficiaries?.forEach { beneficiary ->
                val shgObj = listSHG?.firstOrNull { it.shgId == beneficiary.member?.memOrgId?.toIntOrNull() }
                shgObj?.let {
                    // A fresh Beneficiary is made per match, so each entry in beneficiaryList is
                    // distinct, unlike groupActivityPlanning below.
                    this.beneficiary = Beneficiary()
                    this.beneficiary.setShgId(beneficiary.member?.memOrgId?.toIntOrNull())
                    this.beneficiary.setShgName(it.shgName)
                    this.beneficiary.memId = beneficiary.memId
                    this.beneficiary.setMemberName(beneficiary.member?.memberName)
                    beneficiaryList.add(this.beneficiary)

                    // The same groupActivityPlanning instance is mutated and added for every
                    // matching beneficiary, so every list entry refers to one object and ends up
                    // holding the last member's values. This also throws if the lateinit property
                    // was never assigned.
                    this.groupActivityPlanning.setShgId(beneficiary.member?.memOrgId?.toIntOrNull())
                    this.groupActivityPlanning.setMemberId(beneficiary.memId)
                    this.groupActivityPlanning.setShgName(it.shgName)
                    this.groupActivityPlanning.setMemberName(beneficiary.member?.memberName)
                    groupActivityPlanningList?.add(this.groupActivityPlanning)

                    beneficiaryToSend = Beneficiary()
                    beneficiaryToSend.id = beneficiary.id
                    beneficiaryToSend.setShgId(beneficiary.member?.memOrgId?.toIntOrNull())
                    beneficiaryToSend.memId = beneficiary.memId
                    beneficiaryToSend.bfyName = beneficiary.member?.memberName
                    beneficiaryListToSend.add(beneficiaryToSend)
                }
            }
            setAdapter(true)
        }
    }

    private fun setAdapter(isEditable: Boolean) {
        // A new adapter is created on each call, bound to beneficiaryList itself, so later changes
        // to that list show up after a notify.
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable = isEditable).apply {
                setListener(this@SHGLivelihoodGFFragment)
            }
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }
    //endregion

    //region Helpers
    private fun getMembersList(shgId: String?, onMembersListFetched: (MutableList<Members>) -> Unit) {
        // A null or non-numeric shgId, or a missing entitlement id, is sent to the DAO as 0. A
        // null result becomes an empty list, so callers never see null.
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId?.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: arrayListOf()
        onMembersListFetched(membersList)
    }

    /**
     * Same lookup as getMembersList, but it returns the list directly instead of passing it to a
     * callback, and it also replaces membersList.
     */
    private fun getMembersListLatest(shgId: String?): MutableList<Members> {
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId?.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: arrayListOf()
        return membersList
    }
    //endregion

    //region Save
    private fun saveLhPlanning(applId: Int): Int? {
        // A missing villageId gives 0, but a present non-numeric one gives null.
        val villageId = if (getUserDetails().villageId != null) getUserDetails().villageId?.toIntOrNull() else 0
        // Serialises the whole group list into one JSON string. A null list serialises as "null".
        val gsonGroupEntHH = Gson().toJson(groupActivityPlanningList)
        val saveLhPlanning = LhPlanning()
        saveLhPlanning.setVprpMonthYear(AppConstants.MONTH_YEAR)
        saveLhPlanning.setHhPlanType(2)
        // shgId is lateinit, so this throws if it was never assigned before saving.
        saveLhPlanning.setShgId(shgId.toIntOrNull())
        saveLhPlanning.setMemberId(memberId)
        saveLhPlanning.setGpId(VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull())
        saveLhPlanning.setVillageId(villageId)
        saveLhPlanning.setGroupActivityPlanning(gsonGroupEntHH)
        saveLhPlanning.setCreatedBy(getUserDetails().userId)
        saveLhPlanning.setUpdatedBy("")
        saveLhPlanning.setCreatedDate("")
        saveLhPlanning.setUpdatedDate("")
        saveLhPlanning.setStartDate("")
        saveLhPlanning.setEndDate("")
        saveLhPlanning.setShgCode("")
        saveLhPlanning.setMemberCode("")
        saveLhPlanning.setClfCode("")
        saveLhPlanning.setGpCode("")
        saveLhPlanning.setVillageCode("")
        saveLhPlanning.setVoCode("")
        // Uses getContext() here, unlike requireActivity() above, so a detached fragment yields a
        // null voId instead of throwing.
        saveLhPlanning.setVoId(VprpPreference.getInstance()?.getString(getContext(), "vo_num")?.toIntOrNull())
        saveLhPlanning.setApplicationDataJson("")
        saveLhPlanning.setEntId(livelihoods?.id?.toIntOrNull())
        saveLhPlanning.setOrgLevel(0)
        saveLhPlanning.setMemberName(memberData?.memberName)

        // vprp is 1 when any support item needs department support, otherwise 0
        val set: HashSet<Int?> = hashSetOf()
        // When supportPlanningList is null or empty, setVprp is never called, so vprp keeps
        // whatever default LhPlanning gives it rather than being set to 0.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach {
                // supportRequired is expected to hold a JSON array of ActivitySupportRequired.
                // Malformed JSON makes Gson throw here.
                val array: List<ActivitySupportRequired>? = Gson().fromJson(
                    it.supportRequired,
                    object : TypeToken<List<ActivitySupportRequired?>?>() {}.type
                )
                if (array != null) {
                    array.find { v -> v.departmentSupportNeeded == "1" }?.let {
                        set.add(1)
                    } ?: set.add(0)
                }
            }
            // Only the first support flag decides: any parsed list with a "1" in
            // departmentSupportNeeded makes vprp 1. Only that field is checked, not the Opt2 to
            // Opt5 flags, and a list that parses to null adds nothing to the set.
            if (set.find { it == 1 } != null) {
                saveLhPlanning.setVprp(1)
            } else {
                saveLhPlanning.setVprp(0)
            }
        }

        return LHPlanningDao().saveLhPlanning(requireActivity(), getUserDetails(), saveLhPlanning, applId)
    }
    //endregion

    //region List select callbacks
    override fun onListItemChecked(
        itemId: Int,
        data: Any,
        position: Int,
        checked: String
    ) {
        // The cast throws for any payload that is not an ActivitySupportRequired, even for view
        // ids not handled below.
        val actSupImp = data as ActivitySupportRequired
        when (itemId) {
            R.id.radioNo, R.id.radioYes -> {
                // position indexes activitySupportReqList directly, so it must match the adapter's
                // order. An out-of-range position throws, and a null list makes this a no-op.
                activitySupportReqList?.get(position)?.vprpFlag = actSupImp.vprpFlag
            }
            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = actSupImp.commentDescription
            }
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = actSupImp.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = actSupImp.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = actSupImp.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = actSupImp.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = actSupImp.departmentSupportNeededOpt5
            }
        }
    }
    //endregion

}
