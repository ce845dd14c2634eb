package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.utils.getPlanningListForIndividual
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    var adapter: ShgIndividualCropAdapter? = null
    private var memberId: Int? = null
    private var memberName: String? = null
    var spinnerTypeOfSupport: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    var edtSupportOther: EditText? = null
    var typeOfSupportId: Int? = null
    private var categoryOfSupportId: Int? = null
    private var strActivityId: String? = null
    var strTypeOfSupportId: Int? = null
    private var strActivity: String? = null
    private var domainId: Int? = null
    private var isNewExisting: Int? = null
    var activityId: Int? = null
    private var position: Int = 0
    lateinit var userDetails: UserDetails
    private var activityIds: List<String>? = ArrayList()

    private var supportPlanningList: MutableList<LhPlanningSupport?>? = ArrayList()
    private var activityPlanningList: MutableList<LhPlanningActivity?>? = ArrayList()
    private var copyactivityPlanningList: MutableList<LhPlanningActivity?>? = ArrayList()

    private var activitySupportReqList: MutableList<ActivitySupportRequired?>?
            = ArrayList()

    private var isAddNew: Boolean? = null
    private var activityTypeIds: List<String>? = null

    /**
     * Both branches return the stored planning lookup. A missing member id becomes -1, and a
     * missing livelihood or activity id becomes "-1".
     */
    private fun compareADA(strActivityId: String?): Boolean {
        val db = LHPlanningDao()
        return if (!activityPlanningList.isNullOrEmpty()) {
            // The in-memory comparison result is not used; the stored planning list decides.
            for (i in activityPlanningList?.indices!!) {
                strActivityId == activityPlanningList?.get(i)?.activityId.toString()
            }
            getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                getShgId(),
                strActivityId ?: "-1",
            )
        } else {
            getPlanningListForIndividual(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                livelihoods?.id ?: "-1",
                getShgId(),
                strActivityId ?: "-1",
            )
        }
    }

    /**
     * Returns true only when one stored support row matches both the type id and the category id.
     * Ids are compared as strings, so a null id compares as "null". A null or empty list returns
     * false.
     */
    private fun compareCST(
        strTypeOfSupportId: String, strCategoryOfSupportId: String
    ): Boolean {
        return if (!supportPlanningList.isNullOrEmpty()) {
            for (i in supportPlanningList?.indices!!) {
                if (strTypeOfSupportId == supportPlanningList?.get(i)?.typeOfSupportId.toString()) {
                    if (strCategoryOfSupportId == supportPlanningList?.get(i)?.categoryOfSupportId.toString()) {
                        return true
                    }
                }
            }
            false
        } else {
            false
        }
    }

    private fun getMasterDataForCategoryOfSupport(
        activityTypeIds: List<String>?
    ) {

        var masterDataList: MutableList<SupportTypeMapping>? = null

        val masterdataDao = MasterDataDao()

        val mList: MutableList<Entitlements> = ArrayList<Entitlements>()
        // The DAO is queried only when activityIds is non-null. Otherwise masterDataList stays
        // null, and the category spinner keeps whatever adapter it had.
        masterDataList = activityIds?.let {
            masterdataDao.getCategoryOfSupport(
                requireActivity(), userDetails, activityTypeIds, it
            )
        }

        masterDataList?.let {
            // The list is sorted before the placeholder is inserted, so the placeholder stays at
            // index 0.
            it.sortBy { category -> category.supportCategoryId }
        }
        val m = SupportTypeMapping()
        m.supportCategoryName = getString(R.string.lbl_pleaseSelect)
        m.supportCategoryId = 0
        // With the placeholder at index 0, a spinner position maps straight to a list index, and
        // position 0 means nothing is chosen.
        masterDataList?.add(0, m)

        masterDataList?.let {
            setCategoryOfSupportSpinnerAdapter(it, activityTypeIds)
        }
    }

    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: List<String>?
    ) {
        if (masterDataList.isNotEmpty()) {
            var strCategory: List<String?> = masterDataList.map { category -> category.supportCategoryName }
            val masterDataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text, strCategory
            )
            masterDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinnerCategoryOfSupport?.adapter = masterDataAdapter

            spinnerCategoryOfSupport?.onItemSelectedListener = object :
                android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    // Position 0 is the placeholder. Choosing it hides the type spinner and
                    // disables the category add button.
                    if (position > 0) {
                        strCategoryOfSupport = masterDataList[position].supportCategoryName
                        strCategoryOfSupportId = masterDataList[position].supportCategoryId
                        // The type spinner is refilled for the chosen category before it is made
                        // visible, so it never shows types from an earlier category.
                        getMasterDataForTypeOfSupport(
                            masterDataList[position].supportCategoryId.toString(),
                            activityTypeIds = activityTypeIds
                        )
                        addActivityList()
                        spinnerTypeOfSupport?.isEnabled = true
                        spinnerTypeOfSupport?.visibility = View.VISIBLE

                    } else {
                        spinnerTypeOfSupport?.visibility = View.GONE
                        enableDisableCategoryAddButton(false)
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>) {

                }
            }
        }
    }

    private fun getMasterDataForTypeOfSupport(
        supportCatId: String, activityTypeIds: List<String>?
    ) {

        var masterDataList: MutableList<SupportTypeMapping>? = null
        val masterdataDao = MasterDataDao()

        masterDataList = activityIds?.let {
            masterdataDao.getTypeOfSupport(
                requireActivity(), userDetails, supportCatId, activityTypeIds, it
            )
        }

        // "Others" and "Any Other-Specify" are moved to the end after sorting
        val dataObj = masterDataList?.firstOrNull { it.supportTypeName == "Others" }
        val dataObjAnyOther = masterDataList?.firstOrNull { it.supportTypeName == "Any Other-Specify" }

        // The list is sorted by id, and then the two named entries are moved to the end with "Any
        // Other-Specify" last. With Others=5, 2 and Any Other-Specify=9: sorting gives [2,5,9],
        // moving Others gives [2,9,5], then moving Any Other-Specify gives [2,5,9]. The
        // placeholder is then put at the front.
        masterDataList?.let {
            it.sortBy { others -> others.typeOfSupportId }
        }

        if (dataObj != null) {
            masterDataList?.remove(dataObj)
            // Adding at index size appends, after the remove has shortened the list.
            masterDataList?.add(masterDataList.size, dataObj)
        }

        if (dataObjAnyOther != null) {
            masterDataList?.remove(dataObjAnyOther)
            masterDataList?.add(masterDataList.size, dataObjAnyOther)
        }

        val m = SupportTypeMapping()
        m.supportTypeName = getString(R.string.lbl_pleaseSelect)
        m.typeOfSupportId = 0
        masterDataList?.add(0, m)

        masterDataList?.let {
            setTypeOfSupportSpinnerAdapter(it)
        }
    }

    private fun setTypeOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>
    ) {
        if (masterDataList.isNotEmpty()) {
            var strActivity: List<String?> = masterDataList.map { activity -> activity.supportTypeName }
            val masterDataAdapter = ArrayAdapter(
                requireActivity(), R.layout.simple_spinner_dropdown_item_text, strActivity
            )
            masterDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)


            spinnerTypeOfSupport?.adapter = masterDataAdapter

            spinnerTypeOfSupport?.onItemSelectedListener = object :
                android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: android.widget.AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {

                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId
                        // A type and category pair that is already in the stored support list is
                        // rejected. Resetting the spinner to 0 fires the placeholder branch, which
                        // disables the add button and hides the free-text field.
                        if (!compareCST(strTypeOfSupportId.toString(),
                                strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)
                            // 287 is the type of support that needs the free-text field
                            if (strTypeOfSupportId != 287) {
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                // The text is cleared as well as hidden, so free text typed for
                                // the other type is not carried over to this one.
                                edtSupportOther?.text?.clear()
                            } else {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }
                            addCategoryList()

                        } else {
                            alterMessage(getString(R.string.lbl_activity_already_added))
                            spinnerTypeOfSupport?.setSelection(0)
                        }


                    } else {
                        // The placeholder also clears the free-text field, so nothing typed
                        // earlier stays behind a hidden view.
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()
                    }
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>) {

                }
            }
        }
    }

    private fun addActivityList() {
        // Each category selection adds one support entry and one activity row. Selecting again
        // adds more rows; nothing here removes earlier ones.
        val supportPlanningSupport = ActivitySupportRequired(strActivity)

        activitySupportReqList?.add(supportPlanningSupport)
        val localActivityPlanningList = LhPlanningActivity()
        localActivityPlanningList.lhDomain = domainId
        localActivityPlanningList.cropNewExisting = isNewExisting

        localActivityPlanningList.memberId = memberId

        // The SHG, VO and GP ids are parsed leniently. A missing or non-numeric value becomes null
        // instead of throwing.
        localActivityPlanningList.shgId = getShgId().toIntOrNull()
        localActivityPlanningList.voId =
            VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
        localActivityPlanningList.gpId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
        localActivityPlanningList.orgLevel = 0
        localActivityPlanningList.memberName = memberName
        localActivityPlanningList.activityId = strActivityId?.toIntOrNull()
        localActivityPlanningList.activity = strActivity
        localActivityPlanningList.createdBy = userDetails.userId
        // The update and date fields are stored as empty strings here rather than null.
        localActivityPlanningList.updatedBy = ""
        localActivityPlanningList.createdDate = ""
        localActivityPlanningList.updatedDate = ""

        // The same object goes into both lists, so a later change made through either list shows
        // in the other.
        activityPlanningList?.add(localActivityPlanningList)
        copyactivityPlanningList?.add(localActivityPlanningList)

        // After a row is added, add-new mode is cleared, the dropdowns are reloaded and the add
        // button is disabled.
        isAddNew = false
        getMasterDataForDropDowns()
        enableDisableAddButton(false)
    }


    companion object {
        /**
         * This is held in the companion, so every instance of this fragment sees the same value.
         * While it is null, lookups use "-1" as the livelihood id.
         */
        var livelihoods: Entitlements? = null

    }

}
