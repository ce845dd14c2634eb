package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * Members chosen for this activity; its size and its memId and shgId values drive the
     * minimum-count, duplicate and SHG checks on every selection.
     */
    val beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()


    var adapter: ShgIndividualCropAdapter? = null
    var spinnerActivity: Spinner? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var edt_count: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    private var dialog: BottomSheetDialog? = null
    private var position = 0
    private var beneficiary: Beneficiary = Beneficiary()
    var strActivityId: String? = null

    /**
     * Collects each activity id picked in this screen, in selection order.
     */
    var activityIds: MutableList<String> = mutableListOf()
    /**
     * Compared as an integer against each beneficiary's shgId; it must be set before an activity
     * is selected, or reading it throws.
     */
    lateinit var shgId: String
    /**
     * Null or false selects the existing-activity path in the spinner listener; true selects the
     * add-new path.
     */
    var isAddNew: Boolean? = null


    private fun setActivitySpinnerAdapter(
        masterDataList: List<MasterList>,
        activityTypeIds: List<String>,
    ) {
        // The spinner is only built while the fragment is attached, since requireActivity is
        // called for the adapter and the messages.
        if (isAdded) {
            // With an empty master list the spinner keeps its previous adapter and listener.
            if (masterDataList.isNotEmpty()) {

                // reMoveDup keeps the first entry per mstName in masterDataList order; the spinner
                // rows come from distinct names in the same order, so spinner position n maps to
                // reMoveDup[n]. Example: names A, B, A, C give rows A, B, C and reMoveDup[2] is C.
                val reMoveDup = masterDataList.distinctBy {
                    it.mstName
                }

                val list: List<String?> = masterDataList.map {
                    it.mstName
                }
                val distinctList: List<String?> = list.distinct()
                val adapter = ArrayAdapter<String>(
                    requireActivity(),
                    R.layout.simple_spinner_dropdown_item_text, distinctList as List<String>
                )

                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
                spinnerActivity?.adapter = adapter

                spinnerActivity?.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>,
                            view: View?,
                            position: Int,
                            id: Long,
                        ) {
                            if (isAddNew == true) {
                                // Position 0 is treated as the placeholder row; choosing it
                                // disables the add button and the count field instead of recording
                                // an activity.
                                if (position > 0) {
                                    // compareADA decides whether this id is already taken; when it
                                    // is, the selection is reset and the count field locked so the
                                    // same activity is not recorded twice.
                                    if (!compareADA(reMoveDup[position].id)) {
                                        setStrActivity(reMoveDup[position].mstName)
                                        strActivityId = reMoveDup[position].id
                                        // The id is appended before the member checks below, so it
                                        // stays in activityIds even when the selection is later
                                        // reset for too few or duplicate members.
                                        strActivityId?.let { activityIds?.add(it) }

                                        getMasterDataForCategoryOfSupport(activityTypeIds)
                                        edt_count?.isEnabled = true
                                        radio_new?.isChecked = true
                                        radio_existing?.isChecked = false

                                        // The add-new path marks the entry as new (1); the other
                                        // path below marks it as existing (0), and the radio
                                        // buttons are set to match.
                                        setNewExisting(1)

                                        // At least three beneficiaries are required; with fewer
                                        // the spinner returns to the placeholder row and a message
                                        // is shown. Example: two selected members always reset the
                                        // choice.
                                        if (beneficiaryListToSend.size < 3) {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_minimum_three_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            val memids = ArrayList<Int>()
                                            val shgIds = ArrayList<Int>()

                                            for (i in 0 until beneficiaryListToSend.size) {

                                                beneficiaryListToSend?.get(i)?.memId?.let {
                                                    memids.add(
                                                        it
                                                    )
                                                }
                                                beneficiaryListToSend?.get(i)?.shgId?.let {
                                                    shgIds.add(it)
                                                }

                                            }
                                            // Counts each memId and keeps those appearing more
                                            // than once. Example: memIds 4, 7, 4 give {4=2}, so
                                            // the selection is rejected.
                                            val duplicates =
                                                memids.groupingBy { it }.eachCount()
                                                    .filter { it.value > 1 }

                                            // The category spinner is only opened when at least
                                            // one beneficiary carries this SHG's id;
                                            // shgId.toIntOrNull() yields null for a non-numeric
                                            // id, which never matches, so nothing is enabled then.
                                            if (shgIds.contains(shgId.toIntOrNull())) {
                                                // An empty duplicate map means every member appears
                                                // once; only then is the category of support
                                                // enabled.
                                                if (duplicates.isEmpty()) {
                                                    spinnerCategoryOfSupport?.visibility =
                                                        View.VISIBLE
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
                                        edt_count?.isEnabled = false
                                    }
                                } else {
                                    enableDisableAddButton(false)
                                    edt_count?.isEnabled = false
                                }
                            } else {
                                // In the non-add-new branch the last row of the de-duplicated list
                                // is treated separately: it is excluded here and handled by the
                                // next branch, which offers to add a new activity instead of
                                // selecting one.
                                if (position > 0 && position < reMoveDup.size - 1) {
                                    if (!compareADA(reMoveDup[position].id)) {
                                        setStrActivity(reMoveDup[position].mstName)
                                        strActivityId = reMoveDup[position].id
                                        strActivityId?.let { activityIds?.add(it) }

                                        getMasterDataForCategoryOfSupport(activityTypeIds)
                                        edt_count?.isEnabled = true
                                        radio_new?.isChecked = false
                                        radio_existing?.isChecked = true

                                        setNewExisting(0)
                                        if (beneficiaryListToSend.size < 3) {
                                            spinnerActivity?.setSelection(0)
                                            Toast.makeText(
                                                requireActivity(),
                                                getString(R.string.msg_minimum_three_members),
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            val memids = ArrayList<Int>()
                                            val shgIds = ArrayList<Int>()

                                            for (i in 0 until beneficiaryListToSend.size) {

                                                beneficiaryListToSend?.get(i)?.memId?.let {
                                                    memids.add(
                                                        it
                                                    )
                                                }
                                                beneficiaryListToSend?.get(i)?.shgId?.let {
                                                    shgIds.add(it)
                                                }

                                            }
                                            val duplicates =
                                                memids.groupingBy { it }.eachCount()
                                                    .filter { it.value > 1 }

                                            if (shgIds.contains(shgId.toIntOrNull())) {
                                                if (duplicates.isEmpty()) {
                                                    spinnerCategoryOfSupport?.visibility =
                                                        View.VISIBLE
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
                                        edt_count?.isEnabled = false
                                    }
                                } else if (position == reMoveDup.size - 1) {
                                    if (beneficiaryListToSend.size < 3) {
                                        spinnerActivity?.setSelection(0)
                                        Toast.makeText(
                                            requireActivity(),
                                            getString(R.string.msg_minimum_three_members),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        val memids = ArrayList<Int>()
                                        val shgIds = ArrayList<Int>()

                                        for (i in 0 until beneficiaryListToSend.size) {

                                            beneficiaryListToSend?.get(i)?.memId?.let {
                                                memids.add(
                                                    it
                                                )
                                            }
                                            beneficiaryListToSend?.get(i)?.shgId?.let {
                                                shgIds.add(it)
                                            }

                                        }
                                        val duplicates = memids.groupingBy { it }.eachCount()
                                            .filter { it.value > 1 }

                                        if (shgIds.contains(shgId.toIntOrNull())) {
                                            if (duplicates.isEmpty()) {
                                                // The prompt's Yes handler switches to add-new mode
                                                // and reloads the drop-downs, so later selections
                                                // take the add-new branch.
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
                                    // Runs whether or not the checks above passed, so the last row
                                    // never leaves the add button enabled.
                                    enableDisableAddButton(false)
                                    edt_count?.isEnabled = false
                                } else {
                                    enableDisableAddButton(false)
                                    edt_count?.isEnabled = false
                                }
                            }

                        }

                        override fun onNothingSelected(parent: AdapterView<*>) {

                        }

                    }
            }
        }
    }


    /**
     * Asks whether to add a new activity. Yes sets isAddNew and reloads the master data; No
     * returns the spinner to the placeholder row. Guarded by isAdded because requireActivity
     * throws when the fragment is detached.
     */
    private fun addActivityMessage() {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.lbl_please_add_new_in_Profile))

            builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
                isAddNew = true
                getMasterDataForDropDowns()
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
                spinnerActivity?.setSelection(0)
                dialog.dismiss()
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

}
