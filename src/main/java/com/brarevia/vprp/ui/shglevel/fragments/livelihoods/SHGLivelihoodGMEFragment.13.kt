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
import com.brarevia.vprp.offline.response.DownloadGPResponse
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
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    companion object {
        var applications: EntitlementApplication? = null
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
    }

    lateinit var shgId: String
    var memberId: Int? = null
    private var beneficiary: Beneficiary = Beneficiary()
    private var beneficiaryToSend: Beneficiary = Beneficiary()
    private var beneficiaryList: MutableList<Beneficiary> = ArrayList()
    private var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var listSHG: List<Shglist>? = ArrayList()
    private var membersList: List<Members>? = ArrayList()
    private var activitySupportReqList: List<ActivitySupportRequired>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    private lateinit var lhPlanning: LhPlanning
    var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private var recycler_group: RecyclerView? = null
    private fun getShgList(mode: String?) {
        val vprpPreference = VprpPreference.getInstance()
        val gpNum = vprpPreference?.getString(requireActivity(), "gp_num")
        val downloadGPResponse: DownloadGPResponse? = DownloadHolder.downloadGPResponse
        // listSHG becomes null when gp_num is missing or not numeric. In that case no beneficiary
        // below can be matched.
        listSHG =
            gpNum?.toIntOrNull()?.let {
                GPListMediator().getShgListByGpId(
                    requireContext(),
                    userDetails, it, downloadGPResponse
                )
            }
        // Only "Edit" mode rebuilds the lists and sets the adapter. Any other mode only loads
        // listSHG.
        if (mode == "Edit") {
            // Rebuild the beneficiary lists from the saved application
            if (applications != null) {
                applications?.beneficiaries?.forEach { it ->

                    val shglist: Shglist? = this@SHGLivelihoodGMEFragment.listSHG?.find { shgIdItem ->
                        shgIdItem.shgId == it.member?.memOrgId?.toIntOrNull()
                    }

                    // A saved beneficiary is skipped when its memOrgId does not match any SHG
                    // loaded for this GP.
                    if (shglist != null) {
                        // A fresh Beneficiary is created for each entry, so every list item is a
                        // distinct object.
                        beneficiary = Beneficiary()
                        beneficiary.shgId = it.member?.memOrgId?.toIntOrNull()
                        beneficiary.shgName = shglist.shgName
                        beneficiary.memId = it.memId
                        beneficiary.memberName = it.member?.memberName
                        beneficiaryList.add(beneficiary)

                        groupActivityPlanning.shgId = it.member?.memOrgId?.toIntOrNull()
                        groupActivityPlanning.memberId = it.memId
                        groupActivityPlanning.shgName = shglist.shgName
                        groupActivityPlanning.memberName = it.member?.memberName
                        // Nothing is added while groupActivityPlanningList is null.
                        groupActivityPlanningList?.add(groupActivityPlanning)

                        // This copy keeps the saved application row id, so the entry can be
                        // matched to its existing record when sent.
                        beneficiaryToSend = Beneficiary()
                        beneficiaryToSend.id = it.id
                        beneficiaryToSend.shgId = it.member?.memOrgId?.toIntOrNull()
                        beneficiaryToSend.memId = it.memId
                        beneficiaryToSend.bfyName = it.member?.memberName
                        beneficiaryListToSend.add(beneficiaryToSend)
                    }
                }
            }
            // The adapter is set even when there are no applications, so the list shows empty
            // rather than stale.
            setAdapter(true)
        }
    }
    /**
     * Creates a new adapter over beneficiaryList each time. isEditable is passed straight to it.
     */
    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    /**
     * A non-numeric shgId and a missing entitlement id are both sent as 0. A null result from the
     * DAO becomes an empty list. The list is cached in membersList before the callback runs.
     */
    private fun getMembersList(shgId: String, onMembersListFetched: (List<Members>) -> Unit) {
        val shgDao = ShgDao()
        val membersList: List<Members> = shgDao.getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        this.membersList = membersList
        onMembersListFetched(membersList)
    }
    private fun getMembersListLatest(shgId: String): List<Members> {
        /**
         * Returns the members of the given SHG for the current entitlement
         */

        val shgDao = ShgDao()
        // Applies the same 0 fallbacks as getMembersList, but returns the list directly instead of
        // calling back.
        val membersList: List<Members> = shgDao.getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            userDetails,
            livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList() // Fallback to an empty list if null is returned
        this.membersList = membersList
        return membersList // Ensure the list is returned
    }

    /**
     * data must be an ActivitySupportRequired, otherwise the cast throws. Only the field that
     * belongs to the clicked view is copied into the row at position. If activitySupportReqList is
     * null, nothing changes.
     */
    override fun onListItemChecked(itemId: Int, data: Any, position: Int, checked: String) {
        data as ActivitySupportRequired
        when (itemId) {
            // radioNo and radioYes both copy vprpFlag. The value itself comes from data, not from
            // which button was clicked.
            R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag=data.vprpFlag
            }

            R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag = data.vprpFlag
            }

            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded =
                    data.departmentSupportNeeded
            }

            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 =
                    data.departmentSupportNeededOpt2
            }

            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 =
                    data.departmentSupportNeededOpt3
            }

            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 =
                    data.departmentSupportNeededOpt4
            }

            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 =
                    data.departmentSupportNeededOpt5
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = data.commentDescription
            }
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any, position: Int, checked: Boolean) {
    }
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * Builds a group planning record (hhPlanType 2) for this SHG and saves it against applId. The
     * vprp flag is derived from supportPlanningList. The result is whatever LHPlanningDao returns,
     * which may be null.
     */
    private fun saveLhPlanning(applId:Int):Int?{
        // A null villageId is stored as 0, but a non-numeric villageId becomes null.
        val villId =  if(userDetails.villageId != null) {
            userDetails.villageId?.toIntOrNull()
        } else 0

        val planningType = 2
        val gson = Gson()
        // The whole groupActivityPlanningList goes in as one JSON string. If the list is null,
        // Gson writes the text "null".
        val listJson = gson.toJson(groupActivityPlanningList)
        val lhPlanning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            hhPlanType = planningType
            shgId = this@SHGLivelihoodGMEFragment.shgId.toIntOrNull()
            memberId = this@SHGLivelihoodGMEFragment.memberId
            gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")?.toIntOrNull()
            villageId = villId
            groupActivityPlanning = listJson
            createdBy = userDetails.userId
            updatedBy = ""
            createdDate = ""
            updatedDate = ""
            startDate = ""
            endDate = ""
            shgCode = ""
            memberCode = ""
            clfCode = ""
            gpCode = ""
            villageCode = ""
            voCode = ""
            voId = VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            applicationDataJson = ""
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 0
            memberName = memberData?.memberName
        }

        // Each support row adds one entry here: 1 if any parsed item has departmentSupportNeeded
        // "1", otherwise 0. A row whose JSON parses to null adds nothing.
        val vprpList = mutableListOf<Int>()
        if (supportPlanningList != null && supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                val typeToken = object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                val activitySupportList: List<ActivitySupportRequired>? = gson.fromJson(it.supportRequired, typeToken)
                // Record whether any entry needs department support
                activitySupportList?.let { list ->
                    list.find { item -> item.departmentSupportNeeded == "1" }?.run {
                        vprpList.add(1)
                    } ?: run {
                        vprpList.add(0)
                    }
                }
            }

            // vprp is 1 if at least one row needs department support. For example, rows [0, 1, 0]
            // give 1 and [0, 0] give 0. When supportPlanningList is null or empty, vprp is left at
            // its default.
            vprpList?.find{it==1}?.run {
                lhPlanning.vprp=1
            }?:run{
                lhPlanning.vprp=0
            }
        }

        val lhPlanningDao = LHPlanningDao()

        // Save livelihood planning
        return lhPlanningDao.saveLhPlanning(requireActivity(), userDetails, lhPlanning,applId)

    }

    /**
     * Recomputes vprp on the existing lhPlanning field and saves it again. lhPlanning must already
     * be assigned, because reading an unassigned lateinit property throws.
     */
    private fun updateLhPlanning(applId: Int): Int? {
        val vprpList = mutableListOf<Int>()
        // Uses the same rule as saveLhPlanning: vprp becomes 1 only if some support row has an
        // item with departmentSupportNeeded "1".
        if (supportPlanningList?.isNotEmpty() == true) {
            supportPlanningList?.forEach {
                val typeToken = object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                val activitySupportList: List<ActivitySupportRequired>? = Gson().fromJson(it.supportRequired, typeToken)
                // Record whether any entry needs department support
                activitySupportList?.let { list ->
                    list.find { item -> item.departmentSupportNeeded == "1" }?.run {
                        vprpList.add(1)
                    } ?: run {
                        vprpList.add(0)
                    }
                }
            }

            vprpList?.find{it==1}?.run {
                lhPlanning.vprp=1
            }?:run{
                lhPlanning.vprp=0
            }
        }

        return LHPlanningDao().saveLhPlanning(requireActivity(),userDetails,lhPlanning,applId)
    }
}
