package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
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

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var agricultureCategory: Int = 0
    var domainId: Int? = null
    var spinnerActivity: Spinner? = null


    var edt_area_for_crop: EditText? = null


    var strActivityId: String? = null

    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null

    var spinArea: Spinner? = null

    private var position: Int = 0

    var activityIds: MutableList<String>? = ArrayList()
    private var activityTypeIds: MutableList<String>? = ArrayList()


    var isAddNew: Boolean? = null



    private var memberId: Int? = null

    /**
     * Loads the activity spinner for the FARMING domain. In add-new mode it lists master
     * activities the member does not have yet; otherwise it lists the member's existing profile
     * activities.
     */
    private fun getMasterDataForDropDowns() {
        val masterDataDap = MasterDataDao()
        val activityDomainArrayList = arrayListOf<MasterList>()

        //Get ActivityDomains
        activityDomainArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activity =
            activityDomainArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }
        // Null when no domain has the FARMING short name or when its id is not numeric.
        domainId = activity?.id?.toIntOrNull()

        activityTypeIds = masterDataDap.getActivityTypes(
            requireActivity(), this.getUserDetails(), activity?.id.toString()
        )?.map { it.id }?.toMutableList()

        // If getActivityTypes returns null, neither list is built and the spinner keeps its
        // previous adapter.
        if (isAddNew == true)
            activityTypeIds?.let { getMasterDataForActivity(it) }
        else {
            activityTypeIds?.let { getADA(it) }
        }


    }

    /**
     * Builds the add-new choices: master activities for agricultureCategory, minus those already
     * in the member's profile, sorted by name. "Any Other" goes last, framed by "Please select" at
     * the top and "Others" at the bottom.
     */
    private fun getMasterDataForActivity(activityTypeIds: List<String>) {
        val masterDataDap = MasterDataDao()

        val activityMasterList: MutableList<MasterList>? = (masterDataDap.getActivity(
            requireActivity(), this.getUserDetails(), "3", arrayListOf(agricultureCategory.toString())
        ))
        val lhProfileDao = LHProfileDao()

        val activityProfileArrayList = arrayListOf<MasterList>()

        //Get ActivityDomains
        activityProfileArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activityId =
            activityProfileArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }?.id

        val activityShgListMaster = arrayListOf<MasterList>()
        val activityProfileList = lhProfileDao.getProfileDetailNew(
            requireActivity(),
            this.getUserDetails(),
            activityId.toString(),
            memberId.toString(),
            agricultureCategory
        )
        if (activityProfileList.isNotEmpty()) {
            for (i in activityProfileList.indices) {
                val profileMaster = MasterList()
                profileMaster.mstName = activityProfileList[i].activity
                profileMaster.id = activityProfileList[i].activityId.toString()
                activityShgListMaster.add(profileMaster)
            }
        }

        // Drop activities the member already has in the profile
        if (activityShgListMaster.isNotEmpty()) {
            for (i in activityShgListMaster.indices) {
                val appProfileMaster =
                    activityMasterList?.firstOrNull { it.mstName == activityShgListMaster[i].mstName?.trim()?.toString() }
                if (appProfileMaster != null) activityMasterList?.remove(appProfileMaster)
            }
        }
        // Each pass removes at most one "Any Other-Specify", so looping size times clears every
        // copy.
        for (i in 0 until (activityMasterList?.size ?: 0)) {
            val appProfileMaster =
                activityMasterList?.firstOrNull { it.mstName == "Any Other-Specify" }
            if (appProfileMaster != null) activityMasterList?.remove(appProfileMaster)
        }

        // Captured before sorting so it can be moved to the end afterwards.
        val appProfileOther = activityMasterList?.firstOrNull { it.mstName == "Any Other" }

        activityMasterList?.sortWith(compareBy { it.mstName })

        // Keep "Any Other" at the end of the sorted list
        if (appProfileOther != null) {
            activityMasterList?.let {
                it.remove(appProfileOther)
                // Appending after the sort keeps "Any Other" last regardless of alphabetical
                // order.
                it.add(it.size, appProfileOther)
            }
        }

        val masterList = MasterList()
        masterList.mstName = getString(R.string.lbl_pleaseSelect)
        // Id "0" marks the placeholder, which the selection listener skips via position > 0.
        masterList.id = "0"
        activityMasterList?.add(0, masterList)

        val masterListOthers = MasterList()
        masterListOthers.mstName = getString(R.string.lblOthers)
        // The id is the list size before adding, which equals its final index. For example, with 5
        // entries already present, "Others" gets id "5" at position 5.
        masterListOthers.id = activityMasterList?.size.toString()
        activityMasterList?.let { it.add(it.size, masterListOthers) }


        if (activityMasterList != null) setActivitySpinnerAdapter(
            activityMasterList, activityTypeIds
        )

    }

    /**
     * Builds the edit-mode choices from the member's existing profile activities: sorted by name,
     * with "Any Other" then "Any Other-Specify" moved last, "Please select" first, and "Add New"
     * appended at the end.
     */
    private fun getADA(activityTypeIds: List<String>) {
        val lhProfileDao = LHProfileDao()

        val activityProfileArrayList = arrayListOf<MasterList>()
        val masterDataDap = MasterDataDao()

        //Get ActivityDomains
        activityProfileArrayList.addAll(
            masterDataDap.getActivityDomain(
                requireActivity(), this.getUserDetails(), "1"
            ) ?: mutableListOf()
        )

        val activityId =
            activityProfileArrayList.firstOrNull { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["FARMING"] }?.id

        val activityProfileList = lhProfileDao.getProfileDetailNew(
            requireActivity(),
            this.getUserDetails(),
            activityId.toString(),
            memberId.toString(),
            agricultureCategory
        )
        val profileArrayList = arrayListOf<MasterList>()
        if (activityProfileList.isNotEmpty()) {
            for (i in activityProfileList.indices) {
                val profileMaster = MasterList()
                profileMaster.mstName = activityProfileList[i].activity
                profileMaster.id = activityProfileList[i].activityId.toString()
                profileArrayList.add(profileMaster)
            }
        }

        val anyOther = profileArrayList.firstOrNull { it.mstName == "Any Other" }

        val anyOtherSpecify = profileArrayList.firstOrNull { it.mstName == "Any Other-Specify" }

        profileArrayList.sortWith(compareBy { it.mstName })

        // Keep "Any Other" and "Any Other-Specify" at the end of the sorted list
        if (anyOther != null) {
            profileArrayList.remove(anyOther)
            // Removed and re-added after sorting, so these two always follow the alphabetical
            // entries, in this order.
            profileArrayList.add(profileArrayList.size, anyOther)
        }
        if (anyOtherSpecify != null) {
            profileArrayList.remove(anyOtherSpecify)
            profileArrayList.add(profileArrayList.size, anyOtherSpecify)
        }

        val masterList = MasterList()
        masterList.mstName = getString(R.string.lbl_pleaseSelect)
        masterList.id = "0"
        profileArrayList.add(0, masterList)


        val addNew = MasterList()
        addNew.mstName = getString(R.string.lbl_add_new)
        // As with "Others", the id equals the final index of "Add New". For example, 3 entries
        // before it gives id "3".
        addNew.id = profileArrayList.size.toString()
        profileArrayList.add(profileArrayList.size, addNew)

        setActivitySpinnerAdapter(profileArrayList, activityTypeIds)

    }

    /**
     * Does nothing for an empty list, leaving any earlier adapter and listener in place.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            // Positions from the spinner index this list, so it is deduplicated by name the same
            // way as the adapter's items below. Both keep the first occurrence in the original
            // order, so position N names the same entry in both.
            val reMoveDup = masterDataList.distinctBy { it.mstName }
            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                masterDataList.map { it.mstName }.distinct()
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter
            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>, view: View?, position: Int, id: Long
                ) {

                    // In add-new mode, entry 0 is "Please select" and every other entry is a
                    // selectable activity, including the trailing "Others".
                    if (isAddNew == true) {
                        if (position > 0) {
                            // An activity already recorded for the current season is refused, and
                            // the selection is reset to "Please select".
                            if (!compareADA(reMoveDup[position].id, getStrTypeOfSeason())) {
                                setStrActivity(reMoveDup[position].mstName)
                                strActivityId = reMoveDup[position].id
                                // Each accepted selection is appended, so activityIds collects
                                // every activity picked in this session, not only the current one.
                                strActivityId?.let { activityIds?.add(it) }

                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                spinArea?.visibility = View.VISIBLE
                                setSpinnerAreaUnitData()

                                // A freshly added activity is always marked as new (flag 1). The
                                // edit branch below marks it as existing (flag 0).
                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                setNewExisting(1)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                // Resetting to 0 fires onItemSelected again with position 0, which
                                // takes the placeholder path.
                                spinnerActivity?.setSelection(0)
                                edt_area_for_crop?.isEnabled = false
                                spinArea?.visibility = View.GONE

                            }
                        } else {
                            spinArea?.visibility = View.GONE
                            edt_area_for_crop?.isEnabled = false
                            enableDisableAddButton(false)
                        }
                    } else {
                        // The last entry is "Add New"
                        if (position > 0 && position < reMoveDup.size - 1) {
                            if (!compareADA(reMoveDup[position].id, getStrTypeOfSeason())) {
                                setStrActivity(reMoveDup[position].mstName)
                                strActivityId = reMoveDup[position].id
                                strActivityId?.let { activityIds?.add(it) }

                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                spinArea?.visibility = View.VISIBLE
                                setSpinnerAreaUnitData()
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true
                                setNewExisting(0)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                                edt_area_for_crop?.isEnabled = false
                                spinArea?.visibility = View.GONE
                            }
                        } else if (position == reMoveDup.size - 1) {
                            addActivityMessage()
                            enableDisableAddButton(false)
                        } else {
                            enableDisableAddButton(false)
                        }
                    }


                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }

}
