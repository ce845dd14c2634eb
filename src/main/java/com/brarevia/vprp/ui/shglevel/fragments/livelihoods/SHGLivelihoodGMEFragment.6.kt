package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.core.view.isVisible
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.utils.getPlanningListForIndividual
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var activityId: Int? = null

    private var memberId: Int? = null


    private var position: Int = 0

    private var adapter: ShgIndividualCropAdapter?=null

    private var typeOfSupportId: Int? = null
    private var categoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    lateinit var userDetails: UserDetails

    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null


    private var activityIds: List<String>? = ArrayList()
    private var activityTypeIds: List<String>? = ArrayList()

    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null


    companion object {

        private var livelihoods: Entitlements? = null
    }

    private fun compareADA(strActivityId: String?): Boolean {
        val planningDao = LHPlanningDao()
        if (activityPlanningList != null && activityPlanningList!!.isNotEmpty()) {
            for (i in activityPlanningList!!.indices) {
                if (strActivityId == activityPlanningList!![i].activityId.toString()) {

                }
            }
        }


        // The result comes only from getPlanningListForIndividual. A missing member id, livelihood
        // id or activity id is sent as -1 / "-1".
        return getPlanningListForIndividual(requireActivity(),userDetails,memberId?:-1,livelihoods?.id?:"-1",getShgId(),strActivityId?:"-1")

    }

    /**
     * Returns true when supportPlanningList already holds an entry with this type and category of
     * support. Both must match; a null or empty list always gives false.
     */
    private fun compareCST(strTypeOfSupportId: String?, strCategoryOfSupportId: String?): Boolean {

        var isKeyValue: Boolean = false
        if (supportPlanningList != null && supportPlanningList!!.isNotEmpty())
        {
            for (i in supportPlanningList!!.indices) {
                if (strTypeOfSupportId == supportPlanningList!![i].typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList!![i].categoryOfSupportId.toString()) {
                        isKeyValue = true
                    }
                }
            }
        }
        return isKeyValue
    }


    /**
     * Fills the category-of-support spinner. If activityIds is null, or the lookup returns null,
     * no adapter is set.
     */
    private fun getMasterDataForCategoryOfSupport(activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()

        val masterDataCategory = if (activityIds != null) {
            masterDataDao.getCategoryOfSupport(
                    requireActivity(), userDetails,
                    activityTypeIds, activityIds!!
            )
        } else {
            null
        }

        masterDataCategory?.sortWith(compareBy { it.supportCategoryName })

        // A "please select" entry with id 0 is put in front after sorting, so position 0 is never
        // a real category and the position checks in the listener treat it as no choice.
        val select = SupportTypeMapping()
        select.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        select.supportCategoryId = 0
        masterDataCategory?.add(0, select)


        if (masterDataCategory != null) {
            setCategoryOfSupportSpinnerAdapter(masterDataCategory, activityTypeIds)
        }
    }

    /**
     * Binds category names to the spinner in list order; the listener reads masterDataList by the
     * same position.
     */
    private fun setCategoryOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>, activityTypeIds: List<String>){
        if (masterDataList.isNotEmpty()) {
            val adapter : ArrayAdapter<CharSequence>
            adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { masterData -> masterData.supportCategoryName })
            adapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerCategoryOfSupport?.adapter = adapter?:null
            spinnerCategoryOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    // A real category was picked, so its name and id are stored, the
                    // type-of-support list is reloaded for that id, and the type spinner is shown.
                    if (position > 0) {

                            if (strActivity == null) {
                                Toast.makeText(
                                    context,
                                    getString(R.string.select_non_farm_type_first),
                                    Toast.LENGTH_SHORT
                                ).show()
                                getSpinnerCategoryOfSupport()?.setSelection(0)
                            } else {
                                setStrCategoryOfSupport(masterDataList[position].supportCategoryName)
                                setStrCategoryOfSupportId(masterDataList[position].supportCategoryId)
                                val strSupportCategory=masterDataList[position].supportCategoryId
                                getMasterDataForTypeOfSupport(strSupportCategory.toString(), activityTypeIds)
                                addActivityList()
                                getSpinnerTypeOfSupport()?.isEnabled = true
                                getSpinnerTypeOfSupport()?.isVisible = true

                            }



                    } else {
                        // Going back to the placeholder hides the type spinner and turns off the
                        // add button, so nothing can be added without a category.
                        getSpinnerTypeOfSupport()?.isVisible = false
                        enableDisableCategoryAddButton(false)
                    }


                }
        }
    }
    }


    /**
     * Fills the type-of-support spinner for one support category. If activityIds is null, nothing
     * is loaded and the spinner keeps its current adapter.
     */
    private fun getMasterDataForTypeOfSupport(supportCatId: String, activityTypeIds: List<String>) {
        val masterDataDao = MasterDataDao()
        val masterDataSupportType = ArrayList<Any>()

        var otherOptionSupport: SupportTypeMapping? = null
        var anyOtherOption: SupportTypeMapping? = null
        if (activityIds != null) {
            var masterData= masterDataDao.getTypeOfSupport(
                    requireActivity(), userDetails,
                    supportCatId, activityTypeIds, activityIds!!
            )

            // Found before sorting, by exact name; if the name differs in any way, the entry stays
            // in its sorted place.
            otherOptionSupport= masterData?.find { it.supportTypeName=="Others" }

            anyOtherOption= masterData?.find { it.supportTypeName=="Any Other-Specify" }


            masterData?.sortWith(compareBy { it.supportTypeName })

            // After the alphabetical sort, "Others" is moved to the end. "Any Other-Specify" is
            // then moved after it, so when both exist the order is the sorted names, then
            // "Others", then "Any Other-Specify".
            if (otherOptionSupport != null) {
                masterData?.remove(otherOptionSupport)
                masterData?.add(masterData.size, otherOptionSupport)  // Add "Others" at the end
            }

            if (anyOtherOption != null) {
                masterData?.remove(anyOtherOption)
                masterData?.add(masterData.size, anyOtherOption)  // Add "Any Other-Specify" at the end
            }

            // The placeholder goes in last, at index 0, so it stays at the top and is left out of
            // the sort and the moves above. Spinner position 0 therefore means nothing is chosen,
            // and position N maps straight to masterDataList[N].
            val select = SupportTypeMapping()
            select.supportTypeName = getString(R.string.lbl_pleaseSelect)
            select.typeOfSupportId = 0
            masterData?.add(0, select)

            if (masterData != null) {
                setTypeOfSupportSpinnerAdapter(masterData)
            }
        }


    }


    /**
     * Binds the type-of-support names to the spinner in list order; the listener reads
     * masterDataList by the same position, so the list must not be changed after binding.
     */
    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {

        if (masterDataList.isNotEmpty()) {

            val adapter = ArrayAdapter(requireActivity(), R.layout.simple_spinner_dropdown_item_text,
                    masterDataList.map { masterData -> masterData.supportTypeName })
            adapter?.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    // Position 0 is the placeholder; picking it turns off the add button and hides
                    // and clears the free-text field.
                    if (position > 0) {

                        setStrTypeOfSupport(masterDataList[position].supportTypeName)
                        setStrTypeOfSupportId(masterDataList[position].typeOfSupportId)

                        // Both ids are compared as strings against the planned supports; a pair
                        // already in the list is rejected below and the spinner goes back to the
                        // placeholder.
                        val i = compareCST(getStrTypeOfSupportId().toString(), getStrCategoryOfSupportId().toString())

                        if (!i) {

                            enableDisableCategoryAddButton(true)


                            // Type-of-support id 287 is the one that needs free text, so only that
                            // choice shows the extra field; any other choice hides it and clears
                            // its text so no stale entry is kept.
                            if (getStrTypeOfSupportId() == 287) {
                                getEdtSupportOther()?.visibility = View.VISIBLE
                                setStrTypeOfSupport(masterDataList[position].supportTypeName)

                            } else {
                                setStrTypeOfSupport(masterDataList[position].supportTypeName)
                                getEdtSupportOther()?.visibility = View.GONE
                                getEdtSupportOther()?.text?.clear()

                            }

                            addCategoryList()
                        } else {
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            getSpinnerTypeOfSupport()?.setSelection(0)
                        }


                    } else {
                        enableDisableCategoryAddButton(false)
                        getEdtSupportOther()?.visibility = View.GONE
                        getEdtSupportOther()?.text?.clear()


                    }


                }

            }
        }
    }

}
