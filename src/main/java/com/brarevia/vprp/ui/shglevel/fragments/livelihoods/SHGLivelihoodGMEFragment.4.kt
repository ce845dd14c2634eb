package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail
import unnamed.AppConstants
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

/**
 * Livelihood GME fragment. These members build and arrange the activity spinner
 * options for the livelihood profile.
 */
class SHGLivelihoodGMEFragment : BaseFragment(),
    View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    // -------------------------------------------------------------------------
    // Local class state
    // -------------------------------------------------------------------------
    private var activityTypeIds = mutableListOf<String>()
    private var memberId: Int? = null

    // -------------------------------------------------------------------------
    // Activity lookup and list assembly
    // -------------------------------------------------------------------------
    private fun getMasterDataForActivity(activityTypeIds: MutableList<String>) {
        val masterDataDao = MasterDataDao()
        val activityList = mutableListOf<MasterList>()
        val activities = masterDataDao.getActivity(requireActivity(), userDetails, "3", activityTypeIds)
        val lhProfileDao = LHProfileDao()
        val profileDetailList = mutableListOf<ProfileDetail>()
        val actdomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val activityDomainId = actdomain?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        // A missing domain or member turns into the string "null" here rather than skipping the
        // lookup.
        profileDetailList.addAll(lhProfileDao.getProfileDetail(requireActivity(), userDetails,
            activityDomainId?.id.toString(),memberId.toString()))

        val list = mutableListOf <MasterList>()
        if (!profileDetailList.isNullOrEmpty()){
            for (i in 0 until profileDetailList.size){
                val activity = MasterList()
                activity.mstName = profileDetailList[i].activity
                activity.id = profileDetailList[i].activityId.toString()
                list.add(activity)
            }
        }
        // Drop activities the member already has in the profile
        if (list.isNotEmpty()){
            for (i in list.indices){
                // Profile names are trimmed before comparing but master names are not, so an
                // activity stored with surrounding spaces stays in the list.
                val remover = activities?.firstOrNull { it.mstName == (list[i].mstName)?.trim() } ?: continue
                activities.remove(remover)
            }
        }
        // Each pass removes at most one "Any Other-Specify" entry and skips once none is left, so
        // every duplicate is dropped.
        for (i in 0 until (activities?.size ?: 0)){
            val remover = activities?.firstOrNull { it.mstName == "Any Other-Specify" } ?: continue
            activities.remove(remover)
        }
        // "Others" goes to the end after sorting
        val others = activities?.firstOrNull { it.mstName == "Others" }
        activities?.sortWith(compareBy<MasterList> { it.mstName })
        others?.let {
            activities?.remove(it)
            // Inserting at size appends, placing "Others" after every sorted entry but before the
            // two entries added below.
            activities?.add(activities.size, it)
        }

        val pleaseSelect = MasterList()
        pleaseSelect.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.id = "0"
        // The prompt goes in only after sorting so it always stays at index 0, with id "0".
        activities?.add(0,pleaseSelect)

        val othersMaster = MasterList()
        othersMaster.mstName = getString(R.string.lblOthers)
        // The id equals the list size before insertion, so the entry lands last and its id is its
        // own index; with the prompt plus five activities it gets id "6" at position 6.
        othersMaster.id = "${activities?.size}"
        activities?.let { othersMaster.id?.toInt()?.let { it1 -> it.add(it1, othersMaster) } }

        activities?.let {
            setActivitySpinnerAdapter(it, activityTypeIds)
        }
    }

    /**
     * Builds the spinner only from the member's existing non-farm profile activities, unlike the
     * master lookup above, which excludes them.
     */
    private fun getADA(activityTypeIds: MutableList<String>) {
        val lhProfileDao = LHProfileDao()
        val profileDetailList = mutableListOf<ProfileDetail>()
        val masterDataDao = MasterDataDao()
        val actdomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
        val activityDomainId = actdomain?.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        profileDetailList.addAll(lhProfileDao.getProfileDetail(requireActivity(), userDetails,
            activityDomainId?.id.toString(),memberId.toString()))

        val list = mutableListOf <MasterList>()
        if (profileDetailList.isNotEmpty()){
            for (i in 0 until profileDetailList.size){
                val activity = MasterList()
                activity.mstName = profileDetailList[i].activity
                activity.id = profileDetailList[i].activityId.toString()
                list.add(activity)
            }
        }
        // "Others" and "Any Other-Specify" go to the end after sorting
        val others = list.firstOrNull { it.mstName == "Others" }
        val any = list.firstOrNull { it.mstName == "Any Other-Specify" }
        list.sortWith(compareBy<MasterList> { it.mstName })
        others?.let {
            list.remove(it)
            list.add(list.size, it)
        }
        any?.let {
            list.remove(it)
            list.add(list.size, it)
        }

        val pleaseSelect = MasterList()
        pleaseSelect.mstName = getString(R.string.lbl_pleaseSelect)
        pleaseSelect.id = "0"
        list.add(0,pleaseSelect)

        val addNew = MasterList()
        addNew.mstName = getString(R.string.lbl_add_new)
        // The list size, taken after the prompt is added, equals this entry's final index; two
        // profile activities give id "3".
        addNew.id = "${list.size}"
        list.add(list.size, addNew)

        setActivitySpinnerAdapter(list, activityTypeIds)
    }
}
