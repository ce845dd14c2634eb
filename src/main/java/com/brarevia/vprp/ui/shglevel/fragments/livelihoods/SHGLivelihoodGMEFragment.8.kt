package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGMEFragment() : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {


    private var recycler_activities: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerActivity: Spinner? = null
    private var supportAdapter: SupportAdapter? = null
    private var activityAdapter: ActivityAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var supportPlanningList: MutableList<LhPlanningSupport>? = null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>? = null
    private var selected_category: LinearLayoutCompat? = null

    private var memberId: Int? = null
    private var isCategoryAdded: Boolean? = false
    lateinit var userDetails: UserDetails

    companion object {
        /**
         * Held in the companion object, so this value is shared by every instance of the fragment,
         * not kept per instance.
         */
        private var from: String? = null
    }


    private var activityPlanningList: MutableList<LhPlanningActivity>? = null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>? = null

    private fun setActivityAdapter() {
        if (isAdded) {

            activityAdapter = activityPlanningList?.let {
                ActivityAdapter(
                    requireActivity(),
                    it
                )
            }
            activityAdapter?.setListener(this)
            recycler_farm?.adapter = activityAdapter

        }
    }

    private fun setSupportAdapter() {
        supportAdapter =
            supportPlanningList?.let { SupportAdapter(requireActivity(), it) }
        supportAdapter?.setNewListenerWithPopUp(this)
        recycler_activities?.adapter = supportAdapter
    }

    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        val save = view.findViewById<View>(R.id.btn_done) as AppCompatButton
        val recycler = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val layoutManager = LinearLayoutManager(requireActivity())
        // This call only reads the fixed-size flag; it does not set it.
        recycler?.hasFixedSize()
        recycler.layoutManager = layoutManager
        recycler.itemAnimator = DefaultItemAnimator()
        // A new adapter is built on each popup, so the listener is attached again for the new
        // instance.
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter!!.setListener(this)
        recycler.adapter = dialogAdapter

        save.setOnClickListener {

            // The whole support list is stored as a JSON string on the selected entry, replacing
            // any earlier value.
            val supportReq = Gson().toJson(supportList)

            supportPlanningList?.get(position)?.supportRequired = supportReq
            // Marking the entry with 1 is what the completion count below relies on.
            supportPlanningList?.get(position)?.isChecked = 1

            supportAdapter?.notifyDataSetChanged()

            var count = 0
            for (i in 0 until (supportPlanningList?.size ?: 0)) {
                // In "Ranking" mode an entry whose isChecked is null counts as done, same as 1;
                // any other value blocks enabling save. Example: sizes 3 with flags [1, null, 1]
                // gives count 3 and enables save.
                if (from == "Ranking") {
                    // In ranking mode, unchecked (null) entries also count as done
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++
                    } else if (supportPlanningList?.get(i)?.isChecked == null) {
                        count++
                    }
                    // Checked on every pass, so save is enabled as soon as the running count
                    // reaches the list size; it is never disabled here.
                    if (supportPlanningList != null && supportPlanningList!!.size == count) {
                        enableDisableSaveButton(true)
                    }
                } else {
                    // Outside "Ranking" mode only entries explicitly marked 1 count, so every
                    // support item must have gone through a popup before save is enabled.
                    if (supportPlanningList?.get(i)?.isChecked == 1) {
                        count++
                        if (supportPlanningList != null && supportPlanningList!!.size == count) {
                            enableDisableSaveButton(true)
                        }
                    }

                }
            }

            Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
            // Disabling the button stops the same selection being saved twice from one popup.
            save.isEnabled = false
        }
    }

    private fun financialPopUpDialog(
        data: LhPlanningSupport,
        position: Int,
        view: View
    ) {
        val edt_total_inv_amt = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edt_available_res = view.findViewById<EditText>(R.id.edt_available_res)
        val edt_gap = view.findViewById<EditText>(R.id.edt_gap)
        val btn_done_finance = view.findViewById<Button>(R.id.btn_done_finance)
        if (data.totalInvNeededAmt != null) {
            edt_total_inv_amt.setText(data.totalInvNeededAmt.toString())
        }
        if (data.availableAmt != null) {
            edt_available_res.setText(data.availableAmt.toString())
        }
        if (data.gapAmt != null) {
            edt_gap.setText(data.gapAmt.toString())
        }
        // Only the available-resources field drives the gap; edits to the total investment field
        // do not refresh it until available resources changes.
        textChangeCaptures(edt_available_res, edt_total_inv_amt, edt_gap)

        btn_done_finance.setOnClickListener {

            // Fields are validated in order, so only the first empty one is reported.
            if (edt_total_inv_amt.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edt_available_res.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edt_gap.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_gap,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Total investment must be at least the available resources; unparseable text is
                // treated as 0 for this check. Example: total 5000, available 2000 passes with gap
                // 3000, while available 6000 is rejected.
                if ((edt_total_inv_amt.text.toString().toIntOrNull() ?: 0) >= (edt_available_res.text.toString().toIntOrNull() ?: 0)) {
                    // The stored gap is recomputed here rather than read from the gap field, so a
                    // manually edited gap value is ignored.
                    val gap = (edt_total_inv_amt.text.toString().toIntOrNull() ?: 0) - (edt_available_res.text.toString().toIntOrNull() ?: 0)
                    supportPlanningList?.get(position)?.isChecked = 1
                    supportPlanningList?.get(position)?.totalInvNeededAmt =
                        edt_total_inv_amt.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.availableAmt =
                        edt_available_res.text.toString().toIntOrNull()
                    supportPlanningList?.get(position)?.gapAmt = gap

                    supportAdapter?.notifyDataSetChanged()
                    var count = 0
                    for (i in 0 until (supportPlanningList?.size ?: 0)) {
                        if (supportPlanningList?.get(i)?.isChecked == 1) {
                            count++
                            if (supportPlanningList != null && supportPlanningList!!.size == count) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }

                    // In "Ranking" mode one completed financial entry is enough to enable save,
                    // regardless of the other items.
                    if (from == "Ranking") {
                        enableDisableSaveButton(true)
                    }
                    Toast.makeText(context, "Saved!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_amount),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        }

    }

    private fun textChangeCaptures(
        edtAvailableRes: EditText,
        edtTotalInvestment: EditText,
        edtGap: EditText
    ) {
        edtAvailableRes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Gap is the total investment minus the available resources
                val total = edtTotalInvestment.text.toString().toIntOrNull() ?: 0
                // Empty or non-numeric text counts as 0 here, so clearing a field shows the full
                // other amount as the gap. Example: total 5000 with available cleared shows 5000.
                val available = edtAvailableRes.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }
        })
    }

    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes),
            { dialogInterface: DialogInterface, i: Int ->

                supportPlanningList?.remove(data)
                // Removed from both lists so the copy stays in step with the displayed list.
                copysupportPlanningList?.remove(data)
                // Once the copy is empty the category is reset and save is disabled, since nothing
                // is left to save.
                if (copysupportPlanningList != null && copysupportPlanningList!!.size == 0) {
                    isCategoryAdded = false
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                supportAdapter?.notifyDataSetChanged()
                // Only entries that already have a stored id are deleted from the database; new
                // unsaved entries exist only in memory.
                if (data.memPlanningSupportId != null) {
                    // The database delete runs only when both the member id and a numeric shg id
                    // are available; otherwise the entry is removed from the screen only.
                    memberId?.let { member ->
                        shgId.toIntOrNull()?.let { shg ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningSupportId ?: 0,
                                false,
                                shg,
                                member,
                            )
                        }
                    }
                }
                // The selected-category section is hidden when no support entries remain.
                if (supportPlanningList != null && supportPlanningList!!.size == 0) {
                    selected_category?.visibility = View.GONE
                } else {
                    selected_category?.visibility = View.VISIBLE
                }
            })
        builder.setNegativeButton(
            getString(R.string.lbl_no),
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            })
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(
            getString(R.string.lbl_yes),
            { dialogInterface: DialogInterface, i: Int ->

                activityPlanningList?.remove(data)

                // With no activities left, the activity spinner is reset and unlocked and the
                // support category spinner is hidden.
                if (activityPlanningList != null && activityPlanningList!!.size == 0) {
                    spinnerActivity?.setSelection(0)
                    spinnerActivity?.isEnabled = true
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }

                // Removal depends on ActivitySupportRequired equality by activity; a new object
                // built from the same activity is used to match the stored one.
                val supportId = ActivitySupportRequired(data.activity)
                activitySupportReqList?.remove(supportId)

                activityAdapter?.notifyDataSetChanged()

                // The true flag and applId distinguish an activity delete from the support delete,
                // which passes false.
                if (data.memPlanningActivityId != null) {
                    memberId?.let { member ->
                        shgId.toIntOrNull()?.let { shg ->
                            LHPlanningDao().delete(
                                requireActivity(),
                                userDetails,
                                data.memPlanningActivityId ?: 0,
                                true,
                                shg,
                                member,
                                data.applId
                            )
                        }
                    }
                }
            })
        builder.setNegativeButton(
            getString(R.string.lbl_no),
            { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            })
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

}
