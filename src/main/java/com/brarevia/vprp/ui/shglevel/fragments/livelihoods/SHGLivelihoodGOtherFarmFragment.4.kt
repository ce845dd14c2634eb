package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.MasterList
import unnamed.AppConstants
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

/**
 * Fragment for the member's other farm-based livelihood activities. It builds the activity spinner
 * either from the not-yet-recorded activities or from the recorded ones.
 */
class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    private var memberId: Int? = null
    private var activityTypeIds: List<String>? = null

    // Loads the other farm-based activities, drops those the member already has,
    // moves "Others" and "Any Other-Specify" to the end and fills the spinner.
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {

        val masterDataList = arrayListOf<MasterList>()

        var activityList: MutableList<MasterList>? = ArrayList()
        val masterDataDao = MasterDataDao()

        activityList =
            masterDataDao.getActivity(
                requireActivity(), getUserDetails(), "3",
                activityTypeIds
            )

        val lhProfileDao = LHProfileDao()

        val list = masterDataDao.getActivityDomain(requireActivity(), getUserDetails(), "1")
        val activityDomainId = list?.find {
            // The domain is picked by its short name from the constants map. If none matches, the
            // id is null.
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }?.id

        val activitiesDoneList = lhProfileDao.getProfileDetail(
            requireActivity(),
            getUserDetails(),
            activityDomainId.toString(),
            memberId.toString()
        )

        // Recorded activities become MasterList items so they can be compared with the activity
        // list by name.
        val psDetailList = arrayListOf<MasterList>()
        if (activitiesDoneList.isNotEmpty()) {
            for (i in activitiesDoneList.indices) {
                val masterList = MasterList()
                masterList.mstName = activitiesDoneList[i].activity
                masterList.id = activitiesDoneList[i].activityId.toString()
                psDetailList.add(masterList)
            }
        }

        if (psDetailList.isNotEmpty()) {
            psDetailList.forEachIndexed { _, masterList ->
                val masterListItem = activityList?.find {
                    (it.mstName == masterList.mstName?.trim())
                }
                if (masterListItem != null) {
                    activityList?.remove(masterListItem)
                }
            }
        }

        // Both entries are found before sorting so their references survive it. Removing and
        // re-appending them puts "Others" second to last and "Any Other-Specify" last.
        val others = activityList?.find { it.mstName == "Others" }
        val anyOtherSpecify = activityList?.find { it.mstName == "Any Other-Specify" }
        // Entries are sorted by name. A null name compares lower than any text, so such entries
        // come first.
        activityList?.sortWith(compareBy { it.mstName })
        if (others != null) {
            activityList?.remove(others)
            activityList?.add(activityList?.size!!, others)
        }
        if (anyOtherSpecify != null) {
            activityList?.remove(anyOtherSpecify)
            activityList?.add(activityList?.size!!, anyOtherSpecify)
        }

        val pleaseSelectMasterList = MasterList()
        pleaseSelectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelectMasterList.id = "0"
        // The placeholder goes in only after sorting and reordering, so it always stays at index 0
        // with id "0".
        activityList?.add(0, pleaseSelectMasterList)

        if (activityList != null) {
            setActivitySpinnerAdapter(activityList, activityTypeIds)
        }

    }

    // Fills the spinner with the other farm-based activities the member already has,
    // followed by an "add new" entry.
    private fun getADA(activityTypeIds: List<String>) {
        val masterDataList = arrayListOf<MasterList>()

        val lhProfileDao = LHProfileDao()

        val masterDataDao = MasterDataDao()

        val list = masterDataDao.getActivityDomain(requireActivity(), getUserDetails(), "1")
        val activityDomainId = list?.find {
            it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"]
        }?.id

        val activitiesDoneList = lhProfileDao.getProfileDetail(
            requireActivity(),
            getUserDetails(),
            activityDomainId.toString(),
            memberId.toString()
        )

        val activityList = arrayListOf<MasterList>()
        // With no recorded activities, the spinner shows only the placeholder and "add new".
        if (activitiesDoneList.isNotEmpty()) {
            for (i in activitiesDoneList.indices) {
                val masterList = MasterList()
                masterList.mstName = activitiesDoneList[i].activity
                masterList.id = activitiesDoneList[i].activityId.toString()
                activityList.add(masterList)
            }
        }

        // Same tail ordering as the full activity list, so both spinners place these entries
        // alike.
        val others = activityList.find { it.mstName == "Others" }
        val anyOtherSpecify =
            activityList.find { it.mstName == "Any Other-Specify" }

        activityList.sortWith(compareBy { it.mstName })
        if (others != null) {
            activityList.remove(others)
            activityList.add(activityList.size, others)
        }
        if (anyOtherSpecify != null) {
            activityList.remove(anyOtherSpecify)
            activityList.add(activityList.size, anyOtherSpecify)
        }

        val pleaseSelectMasterList = MasterList()
        pleaseSelectMasterList.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelectMasterList.id = "0"
        activityList.add(0, pleaseSelectMasterList)

        val addNewMasterList = MasterList()
        addNewMasterList.mstName = getString(R.string.lbl_add_new)
        // The id is the list size before the entry is added, so it equals the entry's own index.
        // For example, 3 recorded activities plus the placeholder give size 4, so "add new" gets
        // id "4" and sits at index 4.
        addNewMasterList.id = activityList.size.toString()
        activityList.add(activityList.size, addNewMasterList)

        setActivitySpinnerAdapter(activityList, activityTypeIds)

    }

}
