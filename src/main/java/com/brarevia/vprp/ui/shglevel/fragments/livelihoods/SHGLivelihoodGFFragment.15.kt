package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    private var supportPlanningList: List<LhPlanningSupport>? = null
    private lateinit var lhPlanning: LhPlanning

    private fun updateLhPlanning(applId: Int): Int? {
        val supportRequired = ArrayList<Int>()
        // With no support rows, vprp keeps whatever value lhPlanning already had before it is
        // saved.
        if (!supportPlanningList.isNullOrEmpty()) {
            supportPlanningList?.forEach {
                // A null supportRequired string makes Gson return null, so that row adds no flag
                // instead of counting as 0.
                val activitySupportReqList = Gson().fromJson<List<ActivitySupportRequired>>(
                    it.supportRequired,
                    object : TypeToken<List<ActivitySupportRequired>>() {}.type
                )
                if (activitySupportReqList != null) {
                    // Only the string "1" counts as needed; a number or "true" in the JSON does
                    // not match.
                    activitySupportReqList.find { it.departmentSupportNeeded == "1" }?.let {
                        supportRequired.add(1)
                    } ?: run {
                        supportRequired.add(0)
                    }
                }
            }
            // The plan is flagged as VPRP when any activity needs department support
            supportRequired.find { it == 1 }?.let {
                lhPlanning.vprp = 1
            } ?: run {
                lhPlanning.vprp = 0
            }

            // Returns whatever the DAO reports for the save, which may be null.
            return LHPlanningDao().saveLhPlanning(
                requireActivity(),
                userDetails, lhPlanning,
                applId
            )
        } else {
            return LHPlanningDao().saveLhPlanning(
                requireActivity(),
                userDetails, lhPlanning,
                applId
            )
        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any,
        position: Int,
        checked: Boolean
    ) {
    }

    interface FIListener : FragmentInteractionListener {
    }

    companion object {
        var livelihoods: Entitlements? = null
        var memberData: Members? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any
        ): SHGLivelihoodGFFragment {
            from = fromWhere
            // newInstance stores its arguments in companion fields shared by every instance, so a
            // later call overwrites what an earlier fragment reads; any fromWhere other than
            // "Scheme" or "Ranking" leaves the previous values in place.
            if (from.equals("Scheme")) {
                // The unchecked casts throw ClassCastException when data is null or of another
                // type.
                livelihoods = data as Entitlements
                memberData = data2 as Members
            } else if (from.equals("Ranking")) {
                livelihoods = data as Entitlements
                applications = data2 as EntitlementApplication
            }
            return SHGLivelihoodGFFragment()
        }
    }

}
