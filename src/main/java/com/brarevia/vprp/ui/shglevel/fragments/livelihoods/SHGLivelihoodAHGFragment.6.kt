package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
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

class SHGLivelihoodAHGFragment : BaseFragment(), OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp,
    View.OnClickListener {
    private var position = 0
    private var domainId: Int? = null

    lateinit var userDetails: UserDetails
    private var memberName: String? = null
    private var memberId: Int? = null
    var activityId: Int? = null
    private var strActivityId: String? = null
    private var activityIds: MutableList<String>? = ArrayList()
    var adapter: ShgIndividualCropAdapter? = null
    private var activityPlanningList: MutableList<LhPlanningActivity>? = null
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    private var isAddNew: Boolean? = null
    private var isNewExisting: Int? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var typeOfSupportId: Int? = null
    private var strActivity: String? = null

    private var categoryOfSupportId: Int? = null
    var strTypeOfSupportId: Int? = null
    var strTypeOfCount: String? = null

    var edt_count: EditText? = null
    var edtSupportOther: EditText? = null
    private var activityTypeIds: MutableList<String>? = null

    /**
     * Returns false without any lookup when the fragment is not attached, because requireActivity
     * would throw in that state.
     */
    private fun compareADA(strActivityId: String?): Boolean {
        var isExist=false

        if(isAdded) {
            if (!activityPlanningList.isNullOrEmpty()) {
                for (i in 0 until activityPlanningList!!.size) {
                    val activityId = activityPlanningList!![i].activityId.toString()
                    // The comparison result is discarded, so this loop never affects isExist; only
                    // the getPlanningListForIndividual call below decides the return value.
                    strActivityId == activityId
                }
            }
            // for individual activity

            isExist = getPlanningListForIndividual(
                requireActivity(),
                userDetails, memberId ?: -1, livelihoods?.id ?: "-1", shgId,strActivityId ?: "-1"
            )
        }
        return isExist
    }

    /**
     * True when supportPlanningList already holds an entry with this exact type and category pair;
     * stops at the first match. Empty or null list gives false.
     */
    private fun compareCST(
        strTypeOfSupportId: String?,
        strCategoryOfSupportId: String?
    ): Boolean {
        var isExist=false

        if(isAdded) {
            if (!supportPlanningList.isNullOrEmpty()) {
                for (i in 0 until supportPlanningList!!.size) {
                    // Ids are compared as strings, so callers pass toString() of Int? values; a
                    // null id becomes "null" and matches only an entry whose id is also null.
                    if (strTypeOfSupportId == supportPlanningList!![i].typeOfSupportId.toString() && strCategoryOfSupportId == supportPlanningList!![i].categoryOfSupportId.toString()) {
                        isExist = true
                        break
                    }
                }
            }
        }
        return isExist
    }

    private fun getMasterDataForCategoryOfSupport(activityTypeIds: MutableList<String>) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            var masterDataList: MutableList<SupportTypeMapping>? =
                arrayListOf()
            // If activityIds is null the DAO is never queried and masterDataList stays null, so no
            // "Please select" row is added and the spinner keeps its old adapter.
            masterDataList = activityIds?.let {
                masterDataDao.getCategoryOfSupport(
                    requireActivity(),
                    userDetails,
                    activityTypeIds, it
                )
            }

            // Sorting must happen before the placeholder is inserted, otherwise "Please select"
            // would be sorted in among the real names instead of staying at index 0.
            masterDataList?.sortWith(compareBy { it.supportCategoryName })
            val defaultOption = SupportTypeMapping()
            defaultOption.supportCategoryName = getString(R.string.lbl_pleaseSelect)
            // Id 0 marks the placeholder; the selection listener treats position 0 as "nothing
            // chosen", so real entries start at position 1.
            defaultOption.supportCategoryId = 0
            masterDataList?.add(0, defaultOption)
            masterDataList?.let { setCategoryOfSupportSpinnerAdapter(it, activityTypeIds) }
        }
    }

    private fun setCategoryOfSupportSpinnerAdapter(
        masterDataList: MutableList<SupportTypeMapping>,
        activityTypeIds: MutableList<String>
    ) {
        if (isAdded) {
            if (masterDataList.isNotEmpty()) {
                val masterDataNames = masterDataList.map { it.supportCategoryName }
                spinnerCategoryOfSupport?.adapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataNames
                ).apply {
                    setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                }

                spinnerCategoryOfSupport?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            // Position 0 is the placeholder row, so it hides the type spinner and
                            // disables the add button instead of loading types.
                            if (pos > 0) {
                                strCategoryOfSupport = masterDataList[pos].supportCategoryName
                                strCategoryOfSupportId = masterDataList[pos].supportCategoryId

                                // Type-of-support options are reloaded for every category choice,
                                // replacing the previous type adapter and its listener.
                                getMasterDataForTypeOfSupport(
                                    masterDataList[pos].supportCategoryId.toString(),
                                    activityTypeIds
                                )

                                strTypeOfCount = edt_count?.text.toString()
                                // A count is required before a category can be used; without one
                                // the selection is reset to the placeholder, which calls this
                                // listener again with position 0.
                                if (strTypeOfCount != "" && !strTypeOfCount.isNullOrEmpty()) {
                                    spinnerTypeOfSupport?.visibility = View.VISIBLE
                                    // addActivityList rereads edt_count itself, so the count
                                    // checked here is read twice; both reads must be non-empty for
                                    // a row to be added.
                                    addActivityList()
                                    spinnerTypeOfSupport?.isEnabled = true
                                } else {

                                    Toast.makeText(
                                        context,
                                        getString(R.string.lbl_add_livestock_count),
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    spinnerCategoryOfSupport?.setSelection(0)

                                }

                            } else {
                                spinnerTypeOfSupport?.visibility = View.GONE
                                enableDisableCategoryAddButton(false)
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
            }
        }
    }

    private fun getMasterDataForTypeOfSupport(
        strCategoryOfSupportId: String,
        activityTypeIds: MutableList<String>
    ) {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            var masterDataList: MutableList<SupportTypeMapping>? =
                arrayListOf()
            masterDataList = activityIds?.let {
                masterDataDao.getTypeOfSupport(
                    requireActivity(),
                    userDetails, strCategoryOfSupportId,
                    activityTypeIds, it
                )
            }

            // Same ordering as the category list: sort by name first, then put the placeholder
            // with id 0 at index 0.
            masterDataList?.sortWith(compareBy { it.supportTypeName })
            val defaultOption = SupportTypeMapping()
            defaultOption.supportTypeName = getString(R.string.lbl_pleaseSelect)
            defaultOption.typeOfSupportId = 0
            masterDataList?.add(0, defaultOption)
            masterDataList?.let { setTypeOfSupportSpinnerAdapter(it) }
        }
    }

    private fun setTypeOfSupportSpinnerAdapter(masterDataList: MutableList<SupportTypeMapping>) {
        if (isAdded) {
            if (masterDataList.isNotEmpty()) {
                val masterDataNames = masterDataList.map { it.supportTypeName }
                spinnerTypeOfSupport?.adapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text,
                    masterDataNames
                ).apply {
                    setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                }
                spinnerTypeOfSupport?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            pos: Int,
                            id: Long
                        ) {
                            if (pos > 0) {
                                strTypeOfSupport = masterDataList[pos].supportTypeName
                                strTypeOfSupportId = masterDataList[pos].typeOfSupportId

                                // A type and category pair that already exists in
                                // supportPlanningList is rejected with a message, and the spinner
                                // goes back to the placeholder.
                                if (!compareCST(
                                        strTypeOfSupportId.toString(),
                                        strCategoryOfSupportId.toString()
                                    )
                                ) {
                                    enableDisableCategoryAddButton(true)
                                    // Others in type of support
                                    if (strTypeOfSupportId != null && strTypeOfSupportId!! == 287) {
                                        edtSupportOther?.visibility = View.VISIBLE
                                        strTypeOfSupport = masterDataList[pos].supportTypeName
                                    } else {
                                        strTypeOfSupport = masterDataList[pos].supportTypeName
                                        edtSupportOther?.visibility = View.GONE
                                        edtSupportOther?.text?.clear()
                                    }

                                    addCatogoryList()
                                } else {
                                    val alreadyActivityMsg =
                                        getString(R.string.lbl_activity_already_added)
                                    alterMessage(alreadyActivityMsg)
                                    // Resetting to 0 fires this listener again with position 0,
                                    // which disables the add button and hides the free-text field.
                                    spinnerTypeOfSupport?.setSelection(0)
                                }
                            } else {
                                enableDisableCategoryAddButton(false)
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {
                            // Do nothing
                        }
                    }
            }
        }

    }

    /**
     * Builds one planning row from the current form state and appends it to both
     * activityPlanningList and its copy; a null list is skipped silently by the safe call.
     */
    private fun addActivityList() {
        strTypeOfCount = edt_count?.text.toString()
        if (strTypeOfCount != "" && !strTypeOfCount.isNullOrEmpty()) {
            val supportReq = ActivitySupportRequired(strActivity)
            activitySupportReqList?.add(supportReq)

            val lhPlanningActivity = LhPlanningActivity()
            lhPlanningActivity.lhDomain = domainId
            lhPlanningActivity.cropNewExisting = isNewExisting
            // this length is only for storing LIVESTOCK COUNT
            lhPlanningActivity.lhCommodityActivityLivestock = strTypeOfCount?.toIntOrNull()
            lhPlanningActivity.memberId = memberId
            lhPlanningActivity.shgId = shgId?.toIntOrNull()
            // Village organisation and gram panchayat ids come from stored preferences; missing or
            // non-numeric values become null.
            lhPlanningActivity.voId =
                VprpPreference.getInstance()?.getString(context, "vo_num")?.toIntOrNull()
            lhPlanningActivity.gpId =
                VprpPreference.getInstance()?.getString(context, "gp_num")?.toIntOrNull()
            // orgLevel = 0 default
            lhPlanningActivity.orgLevel = 0
            lhPlanningActivity.memberName = memberName
            lhPlanningActivity.activityId = strActivityId?.toIntOrNull()
            // Display text joins activity name and count, for example "Goat" and "5" give "Goat -
            // 5"; a null strActivity yields "null - 5".
            lhPlanningActivity.activity = strActivity + " - " + strTypeOfCount
            activityPlanningList?.add(lhPlanningActivity)

            // The same object goes into both lists, so later changes to it show in both.
            copyactivityPlanningList?.add(lhPlanningActivity)
            setActivityAdapter()
            enableDisableAddButton(false)
            isAddNew = false

            // Dropdowns are reloaded after each add so the form starts fresh for the next entry.
            getMasterDataForDropDowns()
        } else {
            Toast.makeText(
                context,
                getString(R.string.lbl_add_livestock_count),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Held in the companion object, so this value is shared by every instance of the fragment
         * rather than being per screen.
         */
        private var livelihoods: Entitlements? = null
    }
}
