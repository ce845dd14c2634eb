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

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    companion object {
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
        private var memberData: Members? = null
    }

    private var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var memberId: Int? = null
    private var recycler_group: RecyclerView? = null
    lateinit var shgId: String
    private var listSHG: List<Shglist>? = ArrayList()
    private var membersList: List<Members?> = ArrayList()
    private var beneficiaryList: MutableList<Beneficiary?> = mutableListOf()
    private var beneficiaryListToSend: MutableList<Beneficiary?> = mutableListOf()
    private var beneficiary: Beneficiary = Beneficiary()
    private var beneficiaryToSend: Beneficiary = Beneficiary()
    private var supportPlanningList: MutableList<LhPlanningSupport>? = mutableListOf()
    private var activitySupportReqList: MutableList<ActivitySupportRequired?>? = mutableListOf()
    private lateinit var lhPlanning: LhPlanning
    lateinit var groupActivityPlanning: GroupActivityPlanning
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning?>? = null

    private fun getShgList(mode: String?) {
        val getGpCode = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
        val downloadGPResponse = DownloadHolder.downloadGPResponse

        // A missing or non-numeric "gp_num" falls back to -1 as the GP id.
        listSHG = GPListMediator().getShgListByGpId(
            requireContext(), userDetails, getGpCode?.toIntOrNull() ?: -1,
            downloadGPResponse
        )
        // Beneficiaries are only rebuilt in "Edit" mode; any other mode just loads the SHG list
        // and leaves the adapter untouched.
        if (mode == "Edit") {
            applications?.beneficiaries?.forEach { beneficiary ->
                val matchingShg = listSHG?.firstOrNull {
                    it.shgId == (beneficiary?.member?.memOrgId?.toIntOrNull())
                }

                matchingShg?.let { shg ->
                    this.beneficiary = Beneficiary()
                    this.beneficiary?.shgId = beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.beneficiary?.shgName = shg.shgName
                    this.beneficiary?.memId = beneficiary?.memId
                    this.beneficiary?.memberName = beneficiary?.member?.memberName
                    beneficiaryList.add(this.beneficiary) // Add to your list

                    // groupActivityPlanning is one shared lateinit object, so each pass overwrites
                    // its fields and adds the same reference again; it must be initialised before
                    // this runs or access throws.
                    this.groupActivityPlanning?.shgId =
                        beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.groupActivityPlanning?.memberId = beneficiary?.memId
                    this.groupActivityPlanning?.shgName = shg.shgName
                    this.groupActivityPlanning?.memberName = beneficiary?.member?.memberName
                    // The list starts as null, so nothing is added here unless something assigned
                    // it earlier.
                    this.groupActivityPlanningList?.add(this.groupActivityPlanning)

                    // This copy carries the application beneficiary id, separate from the display
                    // entry, so both lists grow in step for each matched member.
                    this.beneficiaryToSend = Beneficiary()
                    this.beneficiaryToSend?.id = beneficiary?.id // ApplicationBeneficiary id
                    this.beneficiaryToSend?.shgId = beneficiary?.member?.memOrgId?.toIntOrNull()
                    this.beneficiaryToSend?.memId = beneficiary?.memId
                    this.beneficiaryToSend?.bfyName = beneficiary?.member?.memberName
                    this.beneficiaryListToSend.add(this.beneficiaryToSend)
                }
            }
            setAdapter(true)
        }
    }


    private fun setAdapter(isEditable: Boolean) {
        livelihoodAddGroupAdapter =
            LivelihoodAddGroupMembersAdapter(requireActivity(), beneficiaryList, isEditable)
        livelihoodAddGroupAdapter?.setListener(this)
        recycler_group?.adapter = livelihoodAddGroupAdapter
        livelihoodAddGroupAdapter?.notifyDataSetChanged()
    }


    private fun getMembersList(shgId: String, onMembersListFetched: (List<Members?>) -> Unit) {
        // A null result from the DAO becomes an empty list, and non-numeric SHG or entitlement ids
        // fall back to 0.
        membersList = ShgDao().getMemberList(
            requireActivity(), shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        onMembersListFetched(membersList)
    }

    /**
     * Same lookup as getMembersList but returns the result directly instead of through a callback;
     * both overwrite membersList.
     */
    private fun getMembersListLatest(shgId: String): List<Members?> {
        membersList = ShgDao().getMemberList(
            requireActivity(), shgId.toIntOrNull() ?: 0,
            userDetails, livelihoods?.id?.toIntOrNull() ?: 0
        ) ?: ArrayList()
        return membersList
    }

    override fun onListItemChecked(
        itemId: Int,
        data: Any,
        position: Int, checked: String

    ) {
        // data must be an ActivitySupportRequired or this cast throws; position must be a valid
        // index into activitySupportReqList.
        val actSupportRequired = data as ActivitySupportRequired

        // Each control copies only its own field from the row's data into the stored entry,
        // leaving the other fields as they were.
        when (itemId) {

            R.id.radioYes, R.id.radioNo ->
            {
                activitySupportReqList?.get(position)?.vprpFlag = actSupportRequired.vprpFlag
            }
            R.id.chkOpt1 ->
            {
                activitySupportReqList?.get(position)?.departmentSupportNeeded = actSupportRequired.departmentSupportNeeded
            }
            R.id.chkOpt2 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt2 = actSupportRequired.departmentSupportNeededOpt2
            }
            R.id.chkOpt3 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt3 = actSupportRequired.departmentSupportNeededOpt3
            }
            R.id.chkOpt4 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt4 = actSupportRequired.departmentSupportNeededOpt4
            }
            R.id.chkOpt5 -> {
                activitySupportReqList?.get(position)?.departmentSupportNeededOpt5 = actSupportRequired.departmentSupportNeededOpt5
            }

            R.id.edtDesc -> {
                activitySupportReqList?.get(position)?.commentDescription = actSupportRequired.commentDescription
            }
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any, position: Int, checked: Boolean) {

    }

    private fun saveLhPlanning(applId: Int): Int? {
        // A null villageId gives 0, while a non-numeric one gives null.
        val villageId: Int? = if (userDetails?.villageId!=null)  userDetails.villageId?.toIntOrNull() else 0
        val gson = Gson()
        // The planning list is stored as a JSON string; a null list serialises as "null".
        val groupActivityPlanning = gson.toJson(groupActivityPlanningList)

        val mLhPlanning = LhPlanning()
        mLhPlanning.vprpMonthYear = AppConstants.MONTH_YEAR
        // hhPlanType 2 and orgLevel 0 are fixed for this screen.
        mLhPlanning.hhPlanType = 2
        mLhPlanning.shgId = shgId.toIntOrNull()
        mLhPlanning.memberId = memberId
        mLhPlanning.gpId = VprpPreference.getInstance()?.getString(requireActivity(),
            "gp_num")?.toIntOrNull()
        mLhPlanning.villageId = villageId

        mLhPlanning.groupActivityPlanning = groupActivityPlanning
        mLhPlanning.createdBy = userDetails.userId
        mLhPlanning.updatedBy = ""
        mLhPlanning.createdDate = ""
        mLhPlanning.updatedDate = ""
        mLhPlanning.startDate = ""
        mLhPlanning.endDate = ""
        mLhPlanning.shgCode = ""
        mLhPlanning.memberCode = ""
        mLhPlanning.clfCode = ""
        mLhPlanning.gpCode = ""
        mLhPlanning.villageCode = ""
        mLhPlanning.voCode = ""
        mLhPlanning.voId = VprpPreference.getInstance()?.getString(context,
            "vo_num")?.toIntOrNull()
        mLhPlanning.applicationDataJson = ""
        mLhPlanning.entId = livelihoods?.id?.toIntOrNull()
        mLhPlanning.orgLevel = 0
        mLhPlanning.memberName = memberData?.memberName
        // The plan counts as VPRP when any support entry needs department support
        var vprpFlag = mutableListOf<Int>()
        // With no support entries vprp is never set here and keeps whatever default LhPlanning
        // has.
        if(!supportPlanningList.isNullOrEmpty())
        {
            supportPlanningList?.forEach { support ->
                val planningSupport = Gson().fromJson<MutableList<ActivitySupportRequired?>?>(
                    support.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired?>?>() {}.type
                )
                if(planningSupport!=null)
                {
                    // Only departmentSupportNeeded equal to "1" counts; the Opt2 to Opt5 options
                    // are not checked. For example, entries flagged [0, 1, 0] give vprp = 1, and
                    // [0, 0] give vprp = 0.
                    val required =
                        planningSupport?.firstOrNull { it?.departmentSupportNeeded == "1" }
                    if(required!=null)
                    {
                        vprpFlag.add(1)
                    }
                    else
                    {
                        vprpFlag.add(0)
                    }
                }
            }
            if(vprpFlag.firstOrNull { it == 1 }!=null)
                mLhPlanning.vprp = 1
            else
                mLhPlanning.vprp = 0
        }


        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, mLhPlanning, applId)
    }

    /**
     * Recomputes vprp on the already loaded lhPlanning and saves it through the same DAO call as
     * saveLhPlanning; lhPlanning must be initialised first or access throws.
     */
    private fun updateLhPlanning(applId: Int): Int? {

        val vprpFlag = mutableListOf<Int?>()
        // As in saveLhPlanning, an empty support list leaves the existing vprp value unchanged.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach { support ->

                val planningSupport = Gson().fromJson<MutableList<ActivitySupportRequired?>?>(
                    support.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired?>?>() {}.type
                )
                if (planningSupport != null) {
                    val required =
                        planningSupport?.firstOrNull { it?.departmentSupportNeeded == "1" }
                    if (required != null) {
                        vprpFlag.add(1)
                    } else {
                        vprpFlag.add(0)
                    }
                }
            }
            if (vprpFlag.firstOrNull { it == 1 } != null)
                lhPlanning?.vprp = 1
            else
                lhPlanning?.vprp = 0
        }
        return LHPlanningDao().saveLhPlanning(requireActivity(), userDetails, lhPlanning, applId)
    }

    interface FIListener : FragmentInteractionListener
}
