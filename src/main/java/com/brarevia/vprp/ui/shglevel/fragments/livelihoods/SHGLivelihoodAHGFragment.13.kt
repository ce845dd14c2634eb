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
import unnamed.AppConstants
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    private var recycler_group: RecyclerView? = null
    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var memberId: Int? = null

    lateinit var shgId: String

    private var listSHG: MutableList<Shglist>? = ArrayList()
    private var membersList: MutableList<Members> = mutableListOf()

    private var beneficiaryList: MutableList<Beneficiary> = mutableListOf()
    private var beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()

    private var beneficiary = Beneficiary()
    private var beneficiaryToSend = Beneficiary()

    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    private lateinit var groupActivityPlanning: GroupActivityPlanning
    private lateinit var lhPlanning: LhPlanning

    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    private fun getShgList(applicationStatus: String?) {
        // Every step needs a context and preferences, so nothing runs once the fragment is
        // detached.
        if (!isAdded) return
        val gpId = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.getDownloadGPResponse()
        val mediator = GPListMediator()
        // A missing or non-numeric gp_num leaves listSHG null, so no beneficiary matches in edit
        // mode.
        listSHG = gpId?.toIntOrNull()?.let {
            mediator.getShgListByGpId(
                requireContext(),
                getUserDetails(),
                it,
                downloadGPResponse
            )
        }

        /** IN EDIT MODE*/
        if (applicationStatus == "Edit") {
            applications?.let { application ->
                application.beneficiaries?.let { beneficiaries ->
                    for (item in beneficiaries) {
                        // Beneficiaries whose memOrgId is not a number, or whose SHG is not in
                        // this GP's list, are skipped entirely and appear in none of the three
                        // lists.
                        val shg = listSHG?.find { it.shgId == item.member?.memOrgId?.toIntOrNull() }
                        if (shg != null) {
                            beneficiary = Beneficiary()
                            beneficiary.shgId = item.member?.memOrgId?.toIntOrNull()
                            beneficiary.shgName = shg.shgName
                            beneficiary.memId = item.memId
                            beneficiary.memberName = item.member?.memberName

                            this@SHGLivelihoodAHGFragment.beneficiaryList.add(beneficiary)

                            // groupActivityPlanning is the same lateinit instance on every pass,
                            // so each matched beneficiary overwrites its fields and the list
                            // receives that one object repeatedly; it must be initialised before
                            // edit mode runs or this throws.
                            groupActivityPlanning.apply {
                                shgId = item.member?.memOrgId?.toIntOrNull()
                                memberId = item.memId
                                shgName = shg.shgName
                                memberName = item.member?.memberName
                                groupActivityPlanningList?.add(this)
                            }

                            beneficiaryToSend = Beneficiary()
                            beneficiaryToSend.apply {
                                id = item.id
                                shgId = item.member?.memOrgId?.toIntOrNull()
                                memId = item.memId
                                bfyName = item.member?.memberName
                            }
                            beneficiaryListToSend.add(beneficiaryToSend)
                        }
                    }
                }
            }

            // The adapter is only rebuilt in edit mode; other statuses load the SHG list without
            // showing anything.
            setAdapter(isEditable = true)
        }
    }

    private fun setAdapter(isEditable: Boolean) {
        if (!isAdded) return
        // The adapter is given the beneficiaryList object itself, so adding to that list later
        // shows after notifyDataSetChanged.
        livelihoodAddGroupAdapter = LivelihoodAddGroupMembersAdapter(
            requireActivity(),
            beneficiaryList,
            isEditable
        )
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }

    private fun getMembersList(
        shgId: String,
        onMembersListFetched: (MutableList<Members>) -> Unit
    ) {
        if (!isAdded) return
        val dao = ShgDao()
        val list = livelihoods?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { shg ->
                dao.getMemberList(
                    requireActivity(),
                    shg,
                    getUserDetails(),
                    entId
                )
            }
        }
        // Throws if livelihoods has no numeric id, shgId is not numeric, or the DAO returns null;
        // the callback then never runs.
        membersList = list!!
        onMembersListFetched(membersList)
    }

    private fun getMembersListLatest(shgId: String): MutableList<Members> {
        // Unlike getMembersList, a non-numeric SHG id or entitlement id falls back to 0 and a null
        // result becomes an empty list, so this never throws on bad ids.
        membersList = ShgDao().getMemberList(
            requireActivity(),
            shgId.toIntOrNull() ?: 0,
            getUserDetails(),
            livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: mutableListOf()
        return membersList
    }


    /**
     * Only the field matching the clicked control is copied from the row's data into the list at
     * the same position; other fields keep their stored values. The position must be within
     * activitySupportReqList, and a null list ignores the event.
     */
    override fun onListItemChecked(itemId: Int, data: Any, position: Int, checked: String) {
        val activityType = data as ActivitySupportRequired
        when (itemId) {
            R.id.chkOpt1 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeeded =
                    activityType.departmentSupportNeeded
            }

            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 =
                    activityType.departmentSupportNeededOpt2
            }

            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 =
                    activityType.departmentSupportNeededOpt3
            }

            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 =
                    activityType.departmentSupportNeededOpt4
            }

            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 =
                    activityType.departmentSupportNeededOpt5
            }

            // Both radio buttons copy vprpFlag, so the item passed in already holds the chosen
            // value.
            R.id.radioNo -> {
                activitySupportReqList?.get(position)?.vprpFlag =
                    activityType.vprpFlag
            }

            R.id.radioYes -> {
                activitySupportReqList?.get(position)?.vprpFlag =
                    activityType.vprpFlag
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription =
                    activityType.commentDescription
            }
        }
    }

    private fun saveLhPlanning(applId: Int): Int? {
        // villageId becomes 0 only when it is null; a non-numeric value gives null instead.
        val villageId = if (getUserDetails().villageId != null) getUserDetails().villageId?.toIntOrNull() else 0
        // The whole group member planning list is stored as one JSON string inside the planning
        // row; a null list serialises as "null".
        val plan = Gson().toJson(groupActivityPlanningList)

        val planning = LhPlanning().apply {
            vprpMonthYear = AppConstants.MONTH_YEAR
            // hhPlanType 2 and orgLevel 0 are fixed for plans created from this group screen.
            hhPlanType = 2
            shgId = this@SHGLivelihoodAHGFragment.shgId.toIntOrNull()
            memberId = this@SHGLivelihoodAHGFragment.memberId
            gpId =
                VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
                    ?.toIntOrNull()
            this.villageId = villageId
            groupActivityPlanning = plan
            createdBy = getUserDetails().userId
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
            voId = VprpPreference.getInstance()?.getString(this@SHGLivelihoodAHGFragment.context, "vo_num")
                ?.toIntOrNull()
            applicationDataJson = ""
            entId = livelihoods?.id?.toIntOrNull()
            orgLevel = 0
            memberName = memberData?.memberName
        }

        val vprp = mutableListOf<Int>()
        // vprp is set to 1 when any stored support plan has an activity with
        // departmentSupportNeeded equal to "1", otherwise 0. With no support plans it is left
        // unset on the new planning.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { item ->
                val listData: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    item.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                )

                // A supportRequired that parses to null adds no entry, so a plan with unparseable
                // JSON neither raises nor lowers the flag.
                listData?.let {
                    val list = it
                    val activityRequired = list.firstOrNull { item -> item.departmentSupportNeeded == "1" }

                    // Example: three plans whose first matches are none, "1" and none give [0, 1,
                    // 0], and the flag becomes 1.
                    if (activityRequired != null) vprp.add(1) else vprp.add(0)
                }
            }

            val value = vprp.firstOrNull { item -> item == 1 }
            if (value != null) {
                planning.vprp = 1
            } else {
                planning.vprp = 0
            }
        }

        return LHPlanningDao().saveLhPlanning(
            requireActivity(),
            getUserDetails(),
            planning,
            applId
        )
    }

    private fun updateLhPlanning(applId: Int): Int? {
        val vprp = mutableListOf<Int>()
        // Same vprp rule as saveLhPlanning, but applied to the already loaded lhPlanning; when
        // supportPlanningList is null or empty the previous vprp value is saved unchanged.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { item ->
                val listData: MutableList<ActivitySupportRequired>? = Gson().fromJson(
                    item.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                )

                listData?.let {
                    val list = it
                    val activityRequired = list.firstOrNull { item -> item.departmentSupportNeeded == "1" }

                    if (activityRequired != null) vprp.add(1) else vprp.add(0)
                }
            }

            val value = vprp.firstOrNull { item -> item == 1 }
            if (value != null) {
                lhPlanning.vprp = 1
            } else {
                lhPlanning.vprp = 0
            }
        }

        // Updates go through the same save call as new plans; applId alone ties the row to its
        // application.
        return LHPlanningDao().saveLhPlanning(
            requireActivity(),
            getUserDetails(),
            lhPlanning,
            applId
        )
    }

    /**
     * Held in the companion object, so these values are shared by every instance of this fragment
     * and outlive a single view.
     */
    companion object {
        private var applications: EntitlementApplication? = null
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any, position: Int, checked: Boolean) {
    }

    interface FIListener : FragmentInteractionListener
}
