package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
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

/**
 * Fragment for picking a livelihood activity for an SHG's beneficiaries; it listens for clicks,
 * list item selections, checks and group pop-ups.
 */
class SHGLivelihoodGMEFragment : BaseFragment(),
    View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var adapter: ShgIndividualCropAdapter? = null
    var beneficiaryListToSend: MutableList<Beneficiary> =
        mutableListOf()
    private var position: Int = 0
    lateinit var shgId: String
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    private var beneficiary: Beneficiary = Beneficiary()
    var strActivityId: String? = null
    var activityIds: MutableList<String>? = mutableListOf()
    /**
     * Three states. Only true selects the add-new branch of the activity spinner, so null behaves
     * like false (existing mode).
     */
    var isAddNew: Boolean? = null



    /**
     * Fills the activity spinner from masterDataList and wires its selection handling.
     * activityTypeIds is passed on to getMasterDataForCategoryOfSupport. If the list is empty, the
     * spinner is left unchanged.
     */
    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>
    ) {
        if (masterDataList.isNotEmpty()) {
            // Deduplicated by mstName in the same way and order as the adapter's items, so spinner
            // position p indexes reMoveDup directly. If one side is changed without the other,
            // positions stop lining up.
            val reMoveDup: List<MasterList> = masterDataList.distinctBy { it.mstName }

            val adapter =
                ArrayAdapter(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text, masterDataList.map { it.mstName
                    }.distinct()
                )
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinnerActivity?.adapter = adapter


            spinnerActivity?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(adapterView: AdapterView<*>) {}
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    p: Int,
                    id: Long
                ) {
                    // Position 0 counts as "nothing chosen" in both modes. Calling setSelection(0)
                    // re-enters this listener with p == 0, which in add-new mode disables the add
                    // button.
                    if (isAddNew == true) {
                        if (p > 0) {
                            // When compareADA reports a match for this id, the choice is refused
                            // and the spinner goes back to position 0.
                            if (!compareADA(reMoveDup[p].id)) {
                                this@SHGLivelihoodGMEFragment.strActivity = reMoveDup[p].mstName
                                strActivityId = reMoveDup[p].id
                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                radio_new?.isChecked = true
                                radio_existing?.isChecked = false
                                // Add-new mode passes 1 and ticks radio_new; existing mode passes
                                // 0 and ticks radio_existing.
                                setNewExisting(1)
                                enableDisableAddButton(true)

                                // At least three beneficiaries are required. With fewer, the
                                // selection is undone and no member checks run.
                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    val beneficiaryMemId = mutableListOf<Int>()
                                    val beneficiaryShgId = mutableListOf<Int>()
                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend[i]?.memId?.let {
                                            beneficiaryMemId.add(it.toInt())
                                        }
                                        beneficiaryListToSend[i]?.shgId?.let {
                                            beneficiaryShgId.add(it.toInt())
                                        }
                                    }

                                    // Member ids that occur more than once
                                    val mValue =
                                        beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                            it.value > 1
                                        }

                                    // The category spinner is enabled only when some beneficiary
                                    // belongs to this SHG. If shgId is not numeric, toIntOrNull
                                    // gives null, contains is false, and nothing happens: no toast
                                    // and no reset.
                                    if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                        if (mValue.isEmpty()) {
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)

                            }
                        } else {
                            enableDisableAddButton(false)
                        }
                    } else {
                        // In existing mode the last spinner entry is excluded here and handled
                        // below as a separate "add new" choice. With only two entries there is no
                        // ordinary choice at all, because 0 and size - 1 are the only positions.
                        if (p > 0 && p < reMoveDup.size - 1) {
                            if (!compareADA(reMoveDup[p].id)) {
                                this@SHGLivelihoodGMEFragment.strActivity = reMoveDup[p].mstName
                                strActivityId = reMoveDup[p].id
                                strActivityId?.let {
                                    activityIds?.add(it)
                                }
                                getMasterDataForCategoryOfSupport(activityTypeIds)
                                radio_new?.isChecked = false
                                radio_existing?.isChecked = true

                                setNewExisting(0)

                                if (beneficiaryListToSend.size < 3) {
                                    spinnerActivity?.setSelection(0)
                                    Toast.makeText(
                                        requireActivity(),
                                        getString(R.string.msg_minimum_three_members),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                } else {
                                    val beneficiaryMemId = mutableListOf<Int>()
                                    val beneficiaryShgId = mutableListOf<Int>()
                                    for (i in 0 until beneficiaryListToSend.size) {
                                        beneficiaryListToSend[i]?.memId?.let {
                                            beneficiaryMemId.add(it.toInt())
                                        }
                                        beneficiaryListToSend[i]?.shgId?.let {
                                            beneficiaryShgId.add(it.toInt())
                                        }
                                    }

                                    val mValue =
                                        beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                            it.value > 1
                                        }

                                    if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                        if (mValue.isEmpty()) {
                                            spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                            spinnerCategoryOfSupport?.isEnabled = true
                                        } else {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_duplicate_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }



                                enableDisableAddButton(true)
                            } else {
                                alterMessage(getString(R.string.lbl_activity_already_added))
                                spinnerActivity?.setSelection(0)

                            }
                        } else if (p == reMoveDup.size - 1) {
                            if (beneficiaryListToSend.size < 3) {
                                spinnerActivity?.setSelection(0)
                                Toast.makeText(
                                    requireActivity(),
                                    getString(R.string.msg_minimum_three_members),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                val beneficiaryMemId = mutableListOf<Int>()
                                val beneficiaryShgId = mutableListOf<Int>()
                                for (i in 0 until beneficiaryListToSend.size) {
                                    beneficiaryListToSend[i]?.memId?.let {
                                        beneficiaryMemId.add(it.toInt())
                                    }
                                    beneficiaryListToSend[i]?.shgId?.let {
                                        beneficiaryShgId.add(it.toInt())
                                    }
                                }

                                val mValue =
                                    beneficiaryMemId.groupingBy { it }.eachCount().filter {
                                        it.value > 1
                                    }

                                if (beneficiaryShgId.contains(shgId.toIntOrNull())) {
                                    if (mValue.isEmpty()) {
                                        // The prompt is shown before the category spinner is
                                        // enabled, and the dialog does not block, so both happen
                                        // together.
                                        addActivityMessage()
                                        spinnerCategoryOfSupport?.visibility = View.VISIBLE
                                        spinnerCategoryOfSupport?.isEnabled = true
                                    } else {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_duplicate_members),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            // The add button stays disabled after choosing the last entry,
                            // whatever the member checks concluded.
                            enableDisableAddButton(false)

                        } else {
                            enableDisableAddButton(false)
                        }
                    }
                }

            }

        }
    }

    /**
     * Asks whether to add a new activity. Yes switches to add-new mode and reloads the dropdowns.
     * No returns the activity spinner to its placeholder.
     */
    private fun addActivityMessage() {
        val builder = AlertDialog.Builder(requireActivity())

        //set message for alert dialog
        builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialogInterface, which ->
            isAddNew = true
            // isAddNew is set first so that the reloaded spinner's selections take the add-new
            // branch.
            getMasterDataForDropDowns()
        }

        //performing cancel action
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialogInterface, which ->
            spinnerActivity?.setSelection(0)
            dialogInterface.dismiss()
        }

        // Create the AlertDialog
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

}
