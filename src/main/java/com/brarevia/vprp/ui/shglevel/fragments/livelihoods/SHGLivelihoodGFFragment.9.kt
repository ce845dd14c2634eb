package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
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
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(),View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var spinArea: Spinner?=null
    private var spinSeason: Spinner?=null
    private var spinnerActivity: Spinner?=null
    private var spinnerCategoryOfSupport:Spinner?=null
    private var spinAgricultureCategory: Spinner?=null
    private var selected_category: LinearLayoutCompat?=null
    private var activityAdapter: ActivityAdapter?=null
    private var dialogAdapter: ActivitySupportAdapter?=null
    private var supportAdapter: SupportAdapter?=null
    private var memberId: Int?=null
    lateinit var userDetails: UserDetails
    private var isCategoryAdded:Boolean?=null
    private var activityPlanningList: MutableList<LhPlanningActivity>?=null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>?=null
    private var supportPlanningList: MutableList<LhPlanningSupport>?=null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>?=null
    companion object{
        /**
         * Shared across instances, so whichever screen set it last decides the ranking behaviour
         * everywhere.
         */
        var from:String?=null
    }

    /**
     * Shows the support-required choices for one planning entry; Done marks that entry as checked
     * and may enable the screen's save button.
     */
    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        position: Int,
        view: View
    ) {
        val btnDone = view.findViewById(R.id.btn_done) as AppCompatButton
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
        val context = requireActivity() as Context
        val layoutManager = LinearLayoutManager(context)
        recyclerView?.hasFixedSize()
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
        dialogAdapter!!.setListener(this)
        recyclerView.adapter = dialogAdapter
        btnDone.setOnClickListener {

            // The whole support list for this entry is stored as a JSON string in supportRequired,
            // replacing any earlier value.
            val json = Gson().toJson(supportList)
            supportPlanningList?.get(position)?.supportRequired = json
            supportPlanningList?.get(position)?.isChecked=1
            supportAdapter?.notifyDataSetChanged()
            var selectedStatus = 0
            // Counts completed support entries on every Done tap; save is enabled only once the
            // count reaches the full list size, e.g. 3 of 3 entries with isChecked 1.
            for(i in 0..<(supportPlanningList?.size ?: 0))
            {
                if(from=="Ranking") {
                    // In ranking mode, entries never touched (isChecked == null) count as done too
                    if(supportPlanningList?.get(i)?.isChecked==1 || supportPlanningList?.get(i)?.isChecked==null){
                        selectedStatus += 1
                    }
                    // Checked inside the loop, so save turns on as soon as the running count
                    // equals the list size, which can only happen on the last index.
                    if(supportPlanningList!=null && supportPlanningList!!.size == selectedStatus) {
                        enableDisableSaveButton(true)
                    }
                }
                else{
                    if(supportPlanningList?.get(i)?.isChecked==1){
                        selectedStatus += 1
                        if (supportPlanningList != null && supportPlanningList!!.size == selectedStatus) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
            }
            Toast.makeText(this.context, "Saved!", Toast.LENGTH_SHORT).show()
            // Done is greyed out after one save, so the same dialog cannot record the entry twice;
            // reopening the dialog gets a fresh button.
            btnDone.isEnabled=false
            btnDone.setBackgroundColor(resources.getColor(R.color.grey_next_btn))
            btnDone.setTextColor(Color.WHITE)
        }
    }
    /**
     * Prefills the three amount fields from the stored entry, skipping nulls, then validates and
     * writes the amounts back on Done.
     */
    private fun financialPopUpDialog(data: LhPlanningSupport, position: Int, view: View) {
        val edtInvestment = view.findViewById<EditText>(R.id.edt_totalInvestment)
        val edtResources = view.findViewById<EditText>(R.id.edt_available_res)
        val edtGap = view.findViewById<EditText>(R.id.edt_gap)
        val btnDone = view.findViewById<Button>(R.id.btn_done_finance)
        if(data.totalInvNeededAmt!=null)
            edtInvestment.setText(data.totalInvNeededAmt.toString())
        if(data.availableAmt!=null)
            edtResources.setText(data.availableAmt.toString())
        if(data.gapAmt!=null)
            edtGap.setText(data.gapAmt.toString())
        // Only the available-resources field has a watcher; editing total investment alone does
        // not refresh the gap until available changes.
        textChangeCaptures(edtResources,edtInvestment!!,edtGap!!)
        btnDone.setOnClickListener {
            if (edtInvestment.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_investment,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if (edtResources.text.toString().isEmpty()) {
                Toast.makeText(
                    requireActivity(),
                    R.string.msg_please_enter_resources,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else if (edtGap.text.toString().isEmpty()) {
                Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
            }
            else if((edtInvestment.text.toString().toIntOrNull() ?: 0) < (edtResources.text.toString().toIntOrNull() ?: 0))
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_amount),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else {
                // Gap is recomputed from the two fields rather than read from the gap box, so a
                // hand-edited gap value is never saved. Example: investment 5000, available 3000
                // gives gap 2000.
                val gap=(edtInvestment.text.toString().toIntOrNull() ?: 0) - (edtResources.text.toString().toIntOrNull() ?: 0)
                supportPlanningList?.get(position)?.isChecked=1
                supportPlanningList?.get(position)?.totalInvNeededAmt = edtInvestment.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.availableAmt = edtResources.text.toString().toIntOrNull()
                supportPlanningList?.get(position)?.gapAmt = gap
                supportAdapter?.notifyDataSetChanged()
                var selectedStatus = 0
                for(i in 0..<(supportPlanningList?.size ?: 0))
                {
                    if(supportPlanningList?.get(i)?.isChecked==1){
                        selectedStatus += 1
                        if (supportPlanningList != null && supportPlanningList!!.size == selectedStatus) {
                            enableDisableSaveButton(true)
                        }
                    }
                }
                // In ranking mode save is enabled after any valid financial entry, even if other
                // entries are still unchecked.
                if(from=="Ranking"){
                    enableDisableSaveButton(true)
                }
            }
        }
    }

    /**
     * The first argument is the watched field, the second the field the total is read from, and
     * the third the field that receives the result.
     */
    private fun textChangeCaptures(editText: EditText, toInt: EditText, edtGap: EditText) {
        // Keeps the gap field equal to total investment minus available resources
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric input reads as 0, so clearing available shows the full
                // investment as the gap, e.g. 5000 - 0 = 5000.
                val total = toInt.text.toString().toIntOrNull() ?: 0
                val available = editText.text.toString().toIntOrNull() ?: 0
                edtGap.setText((total - available).toString())
            }
        })
    }

    private fun deleteSupportAlert(data: LhPlanningSupport) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            supportPlanningList?.remove(data)
            copysupportPlanningList?.remove(data)
            // Emptying the copy list resets the category state and disables save, since no support
            // is left to save.
            if (copysupportPlanningList?.size == 0) {
                isCategoryAdded = false
                spinnerCategoryOfSupport?.setSelection(0)
                enableDisableSaveButton(false)
            }
            supportAdapter?.notifyDataSetChanged()
            // Only entries that already have a stored id are deleted from the database; entries
            // added in this session are only removed from the lists. The shg id must also parse as
            // an Int.
            if (data.memPlanningSupportId != null && memberId != null && getShgId().toIntOrNull() != null) {
                LHPlanningDao().delete(
                    requireActivity(),
                    userDetails,
                    data.memPlanningSupportId ?: -1,
                    false,
                    getShgId().toIntOrNull()!!,
                    memberId!!
                )
            }
            // Hides the selected-category section when no support entries remain.
            if(supportPlanningList?.size==0){
                selected_category?.visibility = View.GONE
            }else
                selected_category?.visibility=View.VISIBLE
        }

        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    private fun deleteActivityAlert(data: LhPlanningActivity) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            activityPlanningList?.remove(data)
            // Once the last activity is removed, the season, category and activity pickers are
            // unlocked and reset to their first item so a new activity can be chosen.
            if (activityPlanningList?.size == 0) {
                spinSeason?.isEnabled = true
                spinAgricultureCategory?.isEnabled = true
                spinnerActivity?.isEnabled = true
                spinSeason?.setBackgroundResource(R.drawable.box_background)
                spinSeason?.setSelection(0)
                spinAgricultureCategory?.setSelection(0)
                spinnerActivity?.setSelection(0)
                spinArea?.setSelection(0)
                spinnerCategoryOfSupport?.visibility=View.GONE
            }
            // Removal relies on ActivitySupportRequired equality; an instance built from the
            // activity alone matches only if equals compares on that value.
            val activitySupportRequired = ActivitySupportRequired(data.activity)
            activitySupportReqList?.remove(activitySupportRequired)
            activityAdapter?.notifyDataSetChanged()
            // The true flag picks the activity delete path, and applId is passed here but not for
            // support deletes.
            if (data.memPlanningActivityId != null && memberId != null && getShgId().toIntOrNull() != null) {
                LHPlanningDao().delete(
                    requireActivity(),
                    userDetails,
                    data.memPlanningActivityId ?: -1,
                    true,
                    getShgId().toIntOrNull()!!,
                    memberId!!,
                    data.applId
                )
            }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which -> dialog.dismiss() }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }
}
