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

// Builds the activity drop-down lists for the animal husbandry livelihood screen from the master data
// and the saved profile, and hands the result to the spinner adapter.
class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    private var memberId: Int? = null
    private var domainId: Int? = null
    private var activityTypeIds: List<String>? = null
    private var isAddNew: Boolean? = null

    private fun getMasterDataForDropDowns() {
        // Every lookup here needs the activity context, so nothing runs once the fragment is
        // detached.
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            val activityDomain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                activityDomain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            domainId = animalHusbandry?.id?.toIntOrNull()
            val activityType =
                masterDataDao.getActivityTypes(
                    requireActivity(),
                    userDetails,
                    animalHusbandry?.id.toString()
                )
            activityTypeIds =
                activityType?.map { item -> item.id }?.toMutableList()
            // A null flag takes the existing-profile path, the same as false.
            if (isAddNew == true) {
                // Adding new offers only master activities not yet in the profile; editing offers
                // the profile's own activities plus an add-new entry.
                activityTypeIds?.let { typeId -> getMasterDataForActivity(typeId) }
            } else {
                activityTypeIds?.let { typeId -> getADA(typeId) }
            }
        }
    }

    /**
     * Builds the list of animal husbandry activities that can still be added for this member,
     * minus those already in the profile, with the catch-all entries last and a placeholder first.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            val activityList = masterDataDao.getActivity(
                requireActivity(),
                userDetails,
                "3",
                activityTypeIds
            )
            val lhProfileDao = LHProfileDao()
            val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                domain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            // The member id is passed as text, so a null id is sent as "null".
            val profileDetail = lhProfileDao.getProfileDetail(
                requireActivity(),
                userDetails,
                animalHusbandry?.id.toString(),
                memberId.toString()
            )
            var activityName: String?
            val activityAnimalList = mutableListOf<MasterList>()
            if (profileDetail.isNotEmpty()) {
                for (i in profileDetail.indices) {
                    val domainModel = MasterList()
                    domainModel.mstName = profileDetail[i].activity
                    domainModel.id = profileDetail[i].activityId.toString()
                    activityAnimalList.add(domainModel)
                }
            }
            // Drop activities that are already recorded in the profile
            if (activityAnimalList.isNotEmpty()) {
                for (j in activityAnimalList.indices) {
                    activityName = activityAnimalList[j].mstName?.trim()
                    val activityLookUpData =
                        activityList?.firstOrNull { lookUpData -> lookUpData.mstName == activityName }
                    // Only the first master entry with a matching name is removed for each profile
                    // activity.
                    activityLookUpData?.let { activityList?.remove(it) }
                }
            }
            val otherActivity = activityList?.firstOrNull { item -> item.mstName == "Others" }
            val anyOtherActivity =
                activityList?.firstOrNull { item -> item.mstName == "Any Other-Specify" }
            // Sorting by name happens before the two catch-all entries are pulled out and re-added
            // at the end, so "Others" comes second to last and "Any Other-Specify" last whenever
            // both are present.
            activityList?.sortWith(compareBy { item -> item.mstName })
            otherActivity?.let {
                activityList?.remove(otherActivity)
                activityList?.add(activityList?.size ?: 0, otherActivity)
            }
            anyOtherActivity?.let {
                activityList?.remove(anyOtherActivity)
                activityList?.add(activityList?.size ?: 0, anyOtherActivity)
            }
            val defaultLookUpData = MasterList()
            defaultLookUpData.mstName = getString(R.string.lbl_pleaseSelect)
            defaultLookUpData.id = "0"
            // The placeholder goes in after sorting so it always stays at index 0 with id "0",
            // whatever names the list holds.
            activityList?.add(0, defaultLookUpData)
            activityList?.let { activity -> setActivitySpinnerAdapter(activity, activityTypeIds) }
        }
    }

    /**
     * Builds the list from the member's saved activities only, framed by the placeholder at the
     * top and the add-new entry at the bottom.
     */
    private fun getADA(activityTypeIds: List<String>) {
        if (isAdded) {
            val lhProfileDao = LHProfileDao()
            val activityAnimalList = mutableListOf<MasterList>()
            val masterDataDao = MasterDataDao()
            val domain = masterDataDao.getActivityDomain(requireActivity(), userDetails, "1")
            val animalHusbandry =
                domain?.firstOrNull { item -> item.mstShortName == AppConstants.ACTIVITY_DOMAIN["ANIMAL_HUSBANDRY"] }
            val profileDetail = lhProfileDao.getProfileDetail(
                requireActivity(),
                userDetails,
                animalHusbandry?.id.toString(),
                memberId.toString()
            )
            // With no saved activities the list still holds the placeholder and the add-new entry.
            if (profileDetail.isNotEmpty()) {
                for (i in profileDetail.indices) {
                    val domainModel = MasterList()
                    domainModel.mstName = profileDetail[i].activity
                    domainModel.id = profileDetail[i].activityId.toString()
                    activityAnimalList.add(domainModel)
                }
            }
            val otherActivity = activityAnimalList.firstOrNull { item -> item.mstName == "Others" }
            val anyOtherActivity =
                activityAnimalList.firstOrNull { item -> item.mstName == "Any Other-Specify" }
            activityAnimalList.sortWith(compareBy { item -> item.mstName })
            otherActivity?.let {
                activityAnimalList.remove(otherActivity)
                activityAnimalList.add(activityAnimalList.size, otherActivity)
            }
            anyOtherActivity?.let {
                activityAnimalList.remove(anyOtherActivity)
                activityAnimalList.add(activityAnimalList.size, anyOtherActivity)
            }
            val defaultLookUpData = MasterList()
            defaultLookUpData.mstName = getString(R.string.lbl_pleaseSelect)
            defaultLookUpData.id = "0"
            activityAnimalList.add(0, defaultLookUpData)
            val addNew = MasterList()
            addNew.mstName = getString(R.string.lbl_add_new)
            // The id is the list size after the placeholder is inserted, so with two profile
            // activities it is "3", one past the last index and never "0".
            addNew.id = activityAnimalList.size.toString()
            activityAnimalList.add(activityAnimalList.size, addNew)
            setActivitySpinnerAdapter(activityAnimalList, activityTypeIds)
        }
    }

}
