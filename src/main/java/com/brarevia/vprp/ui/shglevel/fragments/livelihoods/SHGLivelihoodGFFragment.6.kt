package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.utils.getPlanningListForIndividual
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    private var isAddNew: Boolean? = null
    private var activityIds: MutableList<String>? = ArrayList()
    private var activityTypeIds: MutableList<String> = ArrayList()

    private var typeOfSupportId: Int? = null

    var agricultureCategory: Int = 0
    private var activityPlanningList: MutableList<LhPlanningActivity?>? =
        null
    private var supportPlanningList: MutableList<LhPlanningSupport?>? =
        null

    private fun addActivityMessage() {
        val builder =
            AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        // Choosing yes sets isAddNew and reloads the dropdown master data.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()

        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            /* Reset the activity spinner to its "please select" entry */
            spinnerActivity?.setSelection(0)
            dialog.dismiss()
        }

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Returns whether a planning entry already exists for this activity and season, as reported by
     * getPlanningListForIndividual.
     */
    private fun compareADA(strActivity: String?, seasonName: String?): Boolean {
        var flag = false
        val lhPlanningDao = LHPlanningDao()
        if (activityPlanningList != null && !activityPlanningList.isNullOrEmpty()) {
            for (i in activityPlanningList?.indices!!) {
                val activityIds =
                    activityPlanningList?.get(i)?.activity?.split(" - ")

                if (strActivity == activityPlanningList?.get(i)?.activityId.toString()) {
                    // The result of this comparison is discarded, so this loop never changes flag;
                    // only the call below decides the return value.
                    activityIds?.get(0).equals(seasonName, ignoreCase = false)
                } else {
                    continue
                }
            }
        }
        // Missing memberId, livelihoods id or activity fall back to -1 / "-1" so the lookup still
        // runs with a value that matches no real record.
        flag= getPlanningListForIndividual(requireActivity(),getUserDetails(), memberId?:-1,livelihoods?.id?:"-1",
            getShgId(),strActivity?:"-1",true,seasonName)
        return flag
    }

    /**
     * Returns true only when one stored support plan matches both the type id and the category id;
     * ids are compared as strings, so a null id matches the text "null".
     */
    private fun compareCST(strActivity: String?, strActivityCategory: String?): Boolean {
        var flag = false
        if (supportPlanningList != null && !supportPlanningList.isNullOrEmpty()) {
            for (i in supportPlanningList?.indices!!) {

                if (strActivity == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strActivityCategory == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        flag = true
                        break
                    }
                } else {
                    continue
                }
            }
        }
        return flag
    }

    /**
     * Builds the category-of-support spinner from master data for agricultureCategory; when
     * activityIds is null no query runs and the spinner is left unchanged.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String?>?) {
        val masterDataDao =
            MasterDataDao()
        val list = ArrayList<SupportTypeMapping>()
        val masterDataList: MutableList<SupportTypeMapping>?
        masterDataList =
            activityIds?.let {
                masterDataDao.getCategoryOfSupport(
                    requireActivity(),
                    getUserDetails(),
                    arrayListOf(agricultureCategory.toString()),
                    it
                )
            }
        // Sort before inserting the placeholder so "please select" stays at index 0 regardless of
        // names.
        masterDataList?.sortWith(compareBy { it.supportCategoryName })
        val defaultValue =
            SupportTypeMapping()
        defaultValue.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        // Id 0 marks the placeholder; the selection listener treats position 0 as "nothing
        // chosen".
        defaultValue.setSupportCategoryId(0)
        masterDataList?.add(0, defaultValue)
        if (masterDataList != null) {
            setCategoryOfSupportSpinnerAdapter(
                masterDataList,
                arrayListOf(agricultureCategory.toString())
            )
        }

    }

    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: List<SupportTypeMapping>,
        activityTypeIds: List<String?>?
    ) {
        if (masterDataList.isNotEmpty()) {
            val arrayAdapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { it.getSupportCategoryName() })
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = arrayAdapter
            spinnerCategoryOfSupport?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 is the placeholder, so positions above 0 map directly onto
                        // masterDataList entries.
                        if (position > 0) {
                            strCategoryOfSupport = masterDataList[position].supportCategoryName
                            strCategoryOfSupportId = masterDataList[position].supportCategoryId
                            // Type-of-support data is loaded before the crop area is checked, so
                            // it is fetched even when the choice is then rejected.
                            getMasterDataForTypeOfSupport(
                                masterDataList[position].supportCategoryId.toString(),
                                arrayListOf(agricultureCategory.toString())
                            )
                            strTypeOfCropArea = edt_area_for_crop?.text.toString()
                            // An empty crop area rejects the category choice and resets the
                            // spinner to the placeholder, which re-fires this listener with
                            // position 0 and hides the type-of-support spinner.
                            if (strTypeOfCropArea == null || strTypeOfCropArea == "" || strTypeOfCropArea!!.isEmpty()) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.lbl_add_crop_area),
                                    Toast.LENGTH_SHORT
                                ).show()
                                spinnerCategoryOfSupport?.setSelection(0)
                            } else {
                                spinnerTypeOfSupport?.visibility = View.VISIBLE
                                addCropsList()
                                spinnerTypeOfSupport?.isEnabled = true
                            }

                        } else {
                            spinnerTypeOfSupport?.visibility = View.GONE

                            enableDisableCategoryAddButton(false)
                        }


                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Builds the type-of-support list for one category, sorted by name with the "Any Other"
     * entries last and the placeholder first.
     */
    private fun getMasterDataForTypeOfSupport(
        strActivityCategoryId: String?,
        activityTypeIds: List<String?>?
    ) {
        val masterDataDao =
            MasterDataDao()
        val list = ArrayList<SupportTypeMapping>()
        var anyOtherSupportType: SupportTypeMapping? = null

        val masterDataList: MutableList<SupportTypeMapping>? = activityIds?.let {
            masterDataDao.getTypeOfSupport(
                requireActivity(),
                getUserDetails(),
                strActivityCategoryId,
                arrayListOf(agricultureCategory.toString()),
                it
            )
        }

        // Both entries are found before sorting because their positions change once the list is
        // sorted.
        anyOtherSupportType =
            masterDataList?.find { it.supportTypeName == "Any Other" }
        val anyOtherSpecify =
            masterDataList?.find { it.supportTypeName == "Any Other-Specify" }


        masterDataList?.sortWith(compareBy { it.supportTypeName })

        // Move the "Any Other" entries to the end of the list
        if (anyOtherSupportType != null) {
            masterDataList?.remove(anyOtherSupportType)
            // Appending after the sort keeps these entries at the end; "Any Other-Specify" is
            // moved second, so it ends up last of all.
            masterDataList?.add(masterDataList.size, anyOtherSupportType)
        }
        if (anyOtherSpecify != null) {
            masterDataList?.remove(anyOtherSpecify)
            masterDataList?.add(masterDataList.size, anyOtherSpecify)
        }
        // Add the "please select" placeholder as the first entry
        val defaultValue =
            SupportTypeMapping()
        defaultValue.supportTypeName = getString(R.string.lbl_pleaseSelect)
        defaultValue.typeOfSupportId = 0
        // Inserted last so it sits at index 0 ahead of the sorted and reordered entries.
        masterDataList?.add(0, defaultValue)
        if (masterDataList != null) {
            setTypeOfSupportSpinnerAdapter(masterDataList)
        }

    }


    companion object {
        /**
         * Held in the companion object, so the value is shared by every instance of this fragment
         * and outlives any single one.
         */
        private var livelihoods: Entitlements? = null
    }

}
