package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    var strActivityId: String? = null
    var beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()

    var radio_existing: RadioButton? = null
    var radio_new: RadioButton? = null

    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null

    private var beneficiary: Beneficiary = Beneficiary()
    lateinit var shgId: String
    var activityIds: MutableList<String>? = mutableListOf()
    var isAddNew: Boolean? = null
    private var position: Int = 0
    var adapter: ShgIndividualCropAdapter? = null

    private fun setActivitySpinnerAdapter(
        masterDataList: MutableList<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {

            // Keeps the first entry for each mstName, in the same order as the distinct name list
            // below, so a spinner position indexes straight into reMoveDup. For example, names A,
            // B, A, C give [A, B, C] in both lists.
            val reMoveDup = masterDataList.distinctBy {
                it.mstName
            }

            val activities: Context = requireActivity()

            // Spinner labels must stay in step with reMoveDup; a different dedupe rule here would
            // make positions pick the wrong id.
            val list = masterDataList.map {
                it.mstName
            }.distinct()

            val districtListAdapter: ArrayAdapter<String?> =
                ArrayAdapter<String?>(
                    activities,
                    R.layout.simple_spinner_dropdown_item_text,
                    list
                )
            districtListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)


            spinnerActivity?.adapter = districtListAdapter

            spinnerActivity?.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int, id: Long
                ) {

                    // Add-new mode treats every position above 0 as a real activity. Existing mode
                    // treats the last position as the entry that offers to add a new activity.
                    if (isAddNew == true) {

                        // Position 0 is the empty choice, so only positions above 0 load category
                        // data or enable the Add button.
                        if (position > 0) {
                            // For Duplicate Entry
                            if (!compareADA(reMoveDup[position].id)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                // In add-new mode only one activity id is kept. The list is
                                // cleared before the chosen id is added.
                                activityIds?.clear()

                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                // Category-of-support data is loaded before the member checks run,
                                // so it is fetched even when a check then rejects the selection.
                                getMasterDataForCategoryOfSupport(activityTypeIds)

                                // Making Radio Button New Default
                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                // 1 marks a new activity and matches the "new" radio button.
                                // Existing mode stores 0.
                                newExisting = 1

                                // For Category of Support ADD DATA
                                if (beneficiaryListToSend.size < 3) {
                                    // Resetting to position 0 sends this listener back through its
                                    // position-0 path, which disables the Add button.
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // CHECK DUPLICATE MEMIDs
                                    val memIdList = mutableListOf<Int>()
                                    val shgIdList = mutableListOf<Int>()

                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend?.get(i)?.memId?.let {
                                            // A memId or shgId that is not numeric makes toInt
                                            // throw here. Null ids are skipped.
                                            memIdList.add(it.toInt())
                                        }
                                        beneficiaryListToSend?.get(i)?.shgId?.let {
                                            shgIdList.add(it.toInt())
                                        }
                                    }
                                    // A memId is kept only if it appears more than once. For
                                    // example, memIds [5, 7, 5] give {5=2}, which counts as a
                                    // duplicate, while [5, 7, 9] give an empty map.
                                    var duplicateCountMap = memIdList.groupingBy { it }
                                        .eachCount() // Count occurrences
                                        .filter { it.value > 1 }   // Keep only duplicates

                                    // A shgId that does not parse becomes null and never matches,
                                    // so the category spinner is left unchanged. Only members from
                                    // the current SHG unlock it.
                                    if (shgIdList.contains(shgId.toIntOrNull())) {
                                        if (duplicateCountMap.isEmpty()) {
                                            // ADD DATA
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        // NO DATA FOUND FOR CURRENT SHG
                                    }
                                }

                                // This runs after any reset to position 0 above, so the reset's
                                // own pass through the listener decides the final state of the
                                // button.
                                enableDisableAddButton(true)

                            } else {
                                // compareADA blocks picking an activity that is already added. The
                                // user is told, and the selection goes back to the empty choice.
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                            }
                        } else {
                            enableDisableAddButton(false)
                        }
                    } else {
                        // The last index is left out here because it is handled by the next
                        // branch. Any index at or past the end falls through to the final else,
                        // which disables Add.
                        if (position > 0 && position < reMoveDup.size - 1
                        ) {
                            // For Duplicate Entry
                            if (!compareADA(reMoveDup[position].id)) {
                                strActivity = reMoveDup[position].mstName
                                strActivityId = reMoveDup[position].id
                                strActivityId?.let {
                                    // Unlike add-new mode, existing mode appends to activityIds
                                    // without clearing it, so earlier picks stay in the list.
                                    activityIds?.add(it)
                                }
                                getMasterDataForCategoryOfSupport(activityTypeIds)

                                // Making Radio Button Existing Default
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true
                                // 0 marks an existing activity and matches the "existing" radio
                                // button.
                                newExisting = 0

                                // For Category of Support ADD DATA
                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    // CHECK DUPLICATE MEMIDs
                                    val memIdList = mutableListOf<Int>()
                                    val shgIdList = mutableListOf<Int>()

                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend?.get(i)?.memId?.let {
                                            memIdList.add(it.toInt())
                                        }
                                        beneficiaryListToSend?.get(i)?.shgId?.let {
                                            shgIdList.add(it.toInt())
                                        }
                                    }
                                    var duplicateCountMap = memIdList.groupingBy { it }
                                        .eachCount() // Count occurrences
                                        .filter { it.value > 1 }   // Keep only duplicates

                                    if (shgIdList.contains(shgId.toIntOrNull())) {
                                        if (duplicateCountMap.isEmpty()) {
                                            // ADD DATA
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    } else {
                                        // NO DATA FOUND FOR CURRENT SHG
                                    }

                                }
                                enableDisableAddButton(true)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)
                            }
                        } else if (
                            position == reMoveDup.size - 1
                        ) {
                            // Last entry: offer to add a new activity

                            if (beneficiaryListToSend.size < 3) {
                                // The last entry needs the same minimum of three beneficiaries and
                                // the same duplicate check before it asks about adding a new
                                // activity.
                                spinnerActivity?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_minimum_three_members),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // CHECK DUPLICATE MEMIDs
                                val memIdList = mutableListOf<Int>()
                                val shgIdList = mutableListOf<Int>()

                                for (i in 0 until beneficiaryListToSend.size) {
                                    beneficiaryListToSend?.get(i)?.memId?.let {
                                        memIdList.add(it.toInt())
                                    }
                                    beneficiaryListToSend?.get(i)?.shgId?.let {
                                        shgIdList.add(it.toInt())
                                    }
                                }
                                var duplicateCountMap = memIdList.groupingBy { it }
                                    .eachCount() // Count occurrences
                                    .filter { it.value > 1 }   // Keep only duplicates

                                if (shgIdList.contains(shgId.toIntOrNull())) {
                                    if (duplicateCountMap.isEmpty()) {
                                        // If the user confirms, the fragment switches to add-new
                                        // mode and the dropdowns are reloaded.
                                        addActivityMessage()
                                        spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                        spinnerCategoryOfSupport?.isEnabled = true
                                    } else {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_duplicate_members),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                } else {
                                    // NO DATA FOUND FOR CURRENT SHG
                                }

                            }
                            // Picking the last entry never enables Add. The user must go through
                            // the add-new prompt and choose a real activity first.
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

    /**
     * A Yes answer sets isAddNew to true and reloads the dropdown data, so the next selection
     * follows the add-new rules. A No answer resets the activity spinner to the empty choice.
     */
    private fun addActivityMessage() {
        val alertDialog =
            AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        alertDialog.setPositiveButton(getString(R.string.lbl_yes), DialogInterface.OnClickListener
        { _, _ ->
            isAddNew = true
            getMasterDataForDropDowns()
        })
        alertDialog.setNegativeButton(getString(R.string.lbl_no),
            DialogInterface.OnClickListener { dialog, _ ->
                spinnerActivity?.setSelection(0)

                dialog.dismiss()

            })
        val alert = alertDialog.create()
        alert.show()

    }

}
