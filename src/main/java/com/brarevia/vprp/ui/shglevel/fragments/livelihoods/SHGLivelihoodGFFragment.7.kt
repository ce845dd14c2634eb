package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLivelihoodGFFragment : BaseFragment(),
    View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    private var isSeason: Int = 0
    private var strTypeOfSeason: String? = null
    private var domainId: Int? = null
    private var isCropUnit: Int = 0
    private var strTypeOfCropArea: String? = null
    private var isNewExisting: Int? = null
    private var memberId: Int? = null
    private var memberName: String? = null
    private var position: Int = 0
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    var strCategoryOfSupportId: Int? = null
    private var strActivity: String? = null
    private var strActivityId: String? = null
    private var strCategoryOfSupport: String? = null
    private var stredtSupportOther: String? = null
    var edtSupportOther: EditText? = null
    var edt_area_for_crop: EditText? = null
    private var selected_category: LinearLayoutCompat? = null
    var spinArea: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerTypeOfSupport: Spinner? = null
    var beneficiaryListToSend: List<Beneficiary> = ArrayList()

    lateinit var shgId: String

    private var beneficiary = Beneficiary()

    private var isCategoryAdded: Boolean? = null

    private var activityPlanningList: MutableList<LhPlanningActivity>? = null
    private var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null

    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null

    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>? = null
    private var isAddNew: Boolean? = null

    private fun setTypeOfSupportSpinnerAdapter(masterDataList: List<SupportTypeMapping>) {
        if (masterDataList.isNotEmpty()) {
            // Builds the dropdown labels in the same order as masterDataList, so a spinner
            // position maps straight to a list index in the listener.
            val typeSpinner: Array<String?> = arrayOfNulls(masterDataList.size)
            var i = 0
            while (i < (masterDataList.size)) {
                typeSpinner[i] = masterDataList[i].supportTypeName
                i++
            }

            val adapter = ArrayAdapter(
                requireActivity(),
                R.layout.simple_spinner_dropdown_item_text,
                typeSpinner
            )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerTypeOfSupport?.adapter = adapter
            spinnerTypeOfSupport?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 is taken as the placeholder row, so masterDataList[0] can never
                    // be chosen as a support type.
                    if (position > 0) {
                        strTypeOfSupport = masterDataList[position].supportTypeName
                        strTypeOfSupportId = masterDataList[position].typeOfSupportId
                        // Both ids go through toString(), so a null category id compares as the
                        // text "null"; a true result means this type is already in the list, so
                        // the add is refused and the spinner resets.
                        if (!compareCST(strTypeOfSupportId.toString(), strCategoryOfSupportId.toString())) {
                            enableDisableCategoryAddButton(true)

                            // Support type 287 needs the free-text field
                            if (strTypeOfSupportId != 287) {
                                strTypeOfSupport = masterDataList[position].supportTypeName
                                edtSupportOther?.visibility = View.GONE
                                edtSupportOther?.text?.clear()
                            } else {
                                edtSupportOther?.visibility = View.VISIBLE
                                strTypeOfSupport = masterDataList[position].supportTypeName
                            }
                            // The support entry is added as soon as a type is picked, with no
                            // separate add step. This runs after the free-text field has been
                            // shown or cleared, so for type 287 the field is still empty at this
                            // point.
                            addSupportList()
                        } else {
                            val message = getString(R.string.lbl_activity_already_added)
                            alterMessage(message)
                            spinnerTypeOfSupport?.setSelection(0)
                        }
                    } else {
                        enableDisableCategoryAddButton(false)
                        edtSupportOther?.visibility = View.GONE
                        edtSupportOther?.text?.clear()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {

                }
            }
        }
    }

    private fun setSpinnerAreaUnitData() {
        val spinner = arrayOf("Please select", "Acre", "Ha", "Bigha", "Decimal")
        // The adapter is only set while the fragment is attached, but the listener below is
        // attached either way.
        if (isAdded) {
            val adapter = ArrayAdapter(requireContext(), R.layout.simple_spinner_dropdown_item_text, spinner)
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinArea?.adapter = adapter
        }
        spinArea?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    // The unit code is the spinner position, so Acre=1, Ha=2, Bigha=3, Decimal=4.
                    // The order of the array therefore decides which code is stored.
                    setCropUnit(position)
                    setStrTypeOfArea(parent.selectedItem.toString())
                    edt_area_for_crop?.isEnabled = true
                    // Fewer than three beneficiaries resets the unit to "Please select", which
                    // fires this listener again with position 0 and disables the add button.
                    if (beneficiaryListToSend.size < 3) {
                        spinArea?.setSelection(0)
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Counts each memId, so any member appearing twice has a count above 1;
                        // for ids [4, 7, 4] the map is {4=2, 7=1} and duplicates is {4=2}.
                        // Beneficiaries with a null memId are skipped, so they can never count as
                        // duplicates.
                        val frequencyMap = HashMap<Int, Int>()
                        val MemberIdList = ArrayList<Int>()
                        val SHGIdList = ArrayList<Int?>()
                        for (i in beneficiaryListToSend.indices) {
                            beneficiaryListToSend[i].memId?.let {
                                MemberIdList.add(
                                    it
                                )
                            }
                            beneficiaryListToSend[i].shgId?.let {
                                SHGIdList.add(it)
                            }
                        }
                        for (item in MemberIdList) {
                            frequencyMap[item] = (frequencyMap[item] ?: 0) + 1
                        }
                        val duplicates = frequencyMap.filterValues {
                            it > 1
                        }
                        // The duplicate check and enabling the category spinner only run when at
                        // least one beneficiary belongs to this SHG; if shgId is not numeric,
                        // toIntOrNull gives null and the null-filtered SHGIdList never contains
                        // it, so nothing happens and the area selection stays.
                        if (SHGIdList.contains(shgId.toIntOrNull())) {
                            if (duplicates.isEmpty()) {
                                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                spinnerCategoryOfSupport?.isEnabled = true
                            } else {
                                spinArea?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else {
                    enableDisableAddButton(false)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Shows a one-button dialog; OK only dismisses it.
     */
    private fun alterMessage(msg: String) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(msg)
            .setPositiveButton(getString(R.string.lbl_ok)) { p0, _ ->
                p0?.dismiss()
            }
        val alterDialog: AlertDialog = builder.create()
        alterDialog.show()
    }

    private fun addCropsList() {
        strTypeOfCropArea = edt_area_for_crop?.text.toString()
        if (strTypeOfCropArea != "") {
            if (!strTypeOfCropArea.isNullOrEmpty()) {
                val activity = ActivitySupportRequired(strActivity)
                activitySupportReqList?.add(activity)

                val lhPlanningActivity = LhPlanningActivity()
                lhPlanningActivity.lhDomain = domainId
                lhPlanningActivity.lhCropSeason = isSeason
                lhPlanningActivity.lhCropAreaUnit = isCropUnit
                lhPlanningActivity.cropAreaUnderCultivation = strTypeOfCropArea?.toDoubleOrNull()
                lhPlanningActivity.cropNewExisting = isNewExisting
                lhPlanningActivity.memberId = memberId
                lhPlanningActivity.shgId = shgId.toIntOrNull()
                // voId and gpId come from the stored preferences on every add; a missing or
                // non-numeric value leaves them null.
                lhPlanningActivity.voId = VprpPreference.instance?.getString(
                    context,
                    "vo_num"
                )?.toIntOrNull()
                lhPlanningActivity.gpId = VprpPreference.instance?.getString(
                    context,
                    "gp_num"
                )?.toIntOrNull()
                // orgLevel 0 is set for every row created in this fragment, both activity and
                // support rows.
                lhPlanningActivity.orgLevel = 0
                lhPlanningActivity.memberName = memberName
                lhPlanningActivity.activityId = strActivityId?.toIntOrNull()
                // The activity label joins season and activity, e.g. "Kharif - Paddy"; a null part
                // shows as "null".
                lhPlanningActivity.activity = strTypeOfSeason+" - "+strActivity
                activityPlanningList?.add(lhPlanningActivity)
                // The same object goes into both lists, so a later change to an entry shows up in
                // both.
                copyactivityPlanningList?.add(lhPlanningActivity)

                enableDisableAddButton(false)
                isAddNew = false
                // Reloads the dropdown data so the form starts again after an add; isAddNew false
                // marks that no new row is being edited.
                getMasterDataForDropDowns()
            }
        } else {
            Toast.makeText(context, getString(R.string.lbl_add_crop_area), Toast.LENGTH_SHORT).show()
        }
    }

    private fun addSupportList() {
        stredtSupportOther = edtSupportOther?.text.toString()
        // This appends two spaces and the free text even when the field is hidden and empty, so a
        // type named "Seeds" is stored as "Seeds  ". If strTypeOfSupport is null it becomes "null
        // ".
        strTypeOfSupport = strTypeOfSupport+"  "+stredtSupportOther

        val lhPlanningSupport = LhPlanningSupport()
        lhPlanningSupport.lhDomain = domainId
        lhPlanningSupport.shgId = shgId.toIntOrNull()
        lhPlanningSupport.voId = VprpPreference.instance?.getString(
            context,
            "vo_num"
        )?.toIntOrNull()
        lhPlanningSupport.gpId = VprpPreference.instance?.getString(
            context,
            "gp_num"
        )?.toIntOrNull()
        lhPlanningSupport.orgLevel = 0
        lhPlanningSupport.memberId = memberId
        lhPlanningSupport.memberName = memberName
        lhPlanningSupport.categoryOfSupportId = strCategoryOfSupportId
        lhPlanningSupport.typeOfSupportId = strTypeOfSupportId
        lhPlanningSupport.categoryOfSupport = strCategoryOfSupport
        lhPlanningSupport.typeOfSupport = strTypeOfSupport
        lhPlanningSupport.checked = 0
        supportPlanningList?.add(lhPlanningSupport)
        copysupportPlanningList?.add(lhPlanningSupport)
        // After an add the list is never empty while it exists, so the GONE branch only runs if
        // the list was empty beforehand and the add was skipped. A null list also falls through to
        // the else branch and shows the panel.
        if (supportPlanningList != null && supportPlanningList?.size == 0) {
            selected_category?.visibility = View.GONE
        } else {
            selected_category?.visibility = View.VISIBLE
            setSupportAdapter()
        }

        // Once a support is added, both the add and save buttons are turned off until another
        // selection turns them back on.
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)
        isCategoryAdded = true
    }
}
