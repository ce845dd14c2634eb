package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.AlertDialog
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
import com.google.android.material.bottomsheet.BottomSheetDialog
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

class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener , OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var selected_category: LinearLayoutCompat? = null

    private var dialogAdapter : ActivitySupportAdapter?=null
    private var activityAdapter : ActivityAdapter?=null
    private var adapter : ShgIndividualCropAdapter?=null

    private var recycler_activities: RecyclerView? = null
    private var activityPlanningList: MutableList<LhPlanningActivity>?=null
    private var activitySupportReqList: MutableList<ActivitySupportRequired>?=null
    private var supportPlanningList: MutableList<LhPlanningSupport>?=null
    private var dialog: BottomSheetDialog?=null
    @JvmField
    var userDetails: UserDetails?=null

    private var supportAdapter : SupportAdapter?=null

    private var memberId : Int?=null
    private var isCategoryAdded : Boolean?=null
    private var copysupportPlanningList: MutableList<LhPlanningSupport>?=null

    private val FROM_RANKING = "Ranking"

    companion object{
        @JvmStatic
        private var from : String?=null
    }


    private fun setSupportAdapter(){
        if(isAdded){
            // With no support list, the adapter becomes null and the recycler is cleared.
            supportAdapter= supportPlanningList?.let {
                SupportAdapter(requireActivity(),
                    it
                )
            }
            supportAdapter?.setNewListenerWithPopUp(this)
            recycler_activities?.adapter=supportAdapter
        }
    }

    private fun popUpDialog(
        data: LhPlanningSupport,
        supportList: MutableList<ActivitySupportRequired>,
        pos: Int,
        sheetView: View
    ) {
        if (isAdded){
            val btn_done = sheetView.findViewById<View>(R.id.btn_done) as AppCompatButton
            val recycler_shg_dialog = sheetView.findViewById<RecyclerView>(R.id.recycler_shg_dialog)
            val layoutManager = LinearLayoutManager(requireActivity())
            recycler_shg_dialog?.hasFixedSize()
            recycler_shg_dialog.layoutManager = layoutManager
            recycler_shg_dialog.itemAnimator = DefaultItemAnimator()
            dialogAdapter = ActivitySupportAdapter(requireActivity(), supportList)
            dialogAdapter!!.setListener(this@SHGLivelihoodAHGFragment)
            recycler_shg_dialog.adapter = dialogAdapter

            btn_done.setOnClickListener {
                // The whole list for this dialog is saved as a JSON string on the chosen entry,
                // replacing whatever was there before.
                val json = Gson().toJson(supportList)
                supportPlanningList?.get(pos)?.supportRequired = json
                // Marking the entry checked is what the save-button count below relies on.
                supportPlanningList?.get(pos)?.isChecked = 1
                supportAdapter?.notifyDataSetChanged()

                var checked = 0
                val mSize = supportPlanningList?.size ?: 0
                for(i in 0 until mSize){
                    // from lives in the companion object, so every instance of this fragment
                    // shares the same mode.
                    if(from == FROM_RANKING){
                        // In ranking mode entries without a checked state also count as done
                        if(!(supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(i)?.isChecked == 1)){
                            if(supportPlanningList?.get(i)?.isChecked == null){
                                checked++
                            }
                        }else{
                            checked++
                        }
                        // Only runs inside the ranking branch, so the save button turns on only
                        // once every entry is either checked or has no checked state at all.
                        if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                            enableDisableSaveButton(true)
                        }
                    }else{
                        // Outside ranking mode only entries marked checked count, so save turns on
                        // once all of them are 1. It is never turned off here.
                        if((supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(i)?.isChecked == 1)){
                            checked++
                            if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                }
            }

        }
    }

    private fun financialPopUpDialog(data: LhPlanningSupport, pos: Int, sheetView: View) {
        if (isAdded) {
            val et_totalInvestment = sheetView.findViewById<EditText>(R.id.edt_totalInvestment)
            val et_avaliableRes = sheetView.findViewById<EditText>(R.id.edt_available_res)
            val edt_gap = sheetView.findViewById<EditText>(R.id.edt_gap)
            val btn_done_finance = sheetView.findViewById<Button>(R.id.btn_done_finance)
            // Stored amounts are filled in before the watcher is attached, so setting them here
            // does not recompute the gap.
            data.totalInvNeededAmt?.let {
                et_totalInvestment.setText(data.totalInvNeededAmt.toString())
            }
            data.availableAmt?.let {
                et_avaliableRes.setText(data.availableAmt.toString())
            }
            data.gapAmt?.let {
                edt_gap.setText(data.gapAmt.toString())
            }
            textChangeCaptures(et_avaliableRes, et_totalInvestment, edt_gap)


            btn_done_finance.setOnClickListener {
                if (et_totalInvestment.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_investment, Toast.LENGTH_SHORT).show()
                } else if (et_avaliableRes.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_resources, Toast.LENGTH_SHORT).show()
                } else if (edt_gap.text.toString().length == 0) {
                    Toast.makeText(requireActivity(), R.string.msg_please_enter_gap, Toast.LENGTH_SHORT).show()
                } else if ((et_totalInvestment.text.toString().toIntOrNull() ?: 0) >= (et_avaliableRes.text.toString().toIntOrNull()
                        ?: 0)
                ) {
                    // The gap is worked out again from the two fields rather than read from the
                    // gap field. For example, 5000 total and 1200 available give 3800.
                    val gapAmount =
                        (et_totalInvestment.text.toString().toIntOrNull() ?: 0) - (et_avaliableRes.text.toString().toIntOrNull() ?: 0)

                    supportPlanningList?.get(pos)?.isChecked = 1
                    supportPlanningList?.get(pos)?.totalInvNeededAmt = et_totalInvestment.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.availableAmt = et_avaliableRes.text.toString().toIntOrNull()
                    supportPlanningList?.get(pos)?.gapAmt = gapAmount

                    supportAdapter?.notifyDataSetChanged()

                    val mSize = supportPlanningList?.size ?: 0
                    var checked = 0
                    for (i in 0 until mSize) {
                        if (supportPlanningList != null && supportPlanningList?.get(i) != null && supportPlanningList?.get(
                                i
                            )?.isChecked == 1
                        ) {
                            checked++
                            if ((supportPlanningList?.size ?: -1) == (checked ?: -1)) {
                                enableDisableSaveButton(true)
                            }
                        }
                    }
                    // In ranking mode saving is allowed as soon as one financial entry is done,
                    // whatever the other entries hold.
                    if(from == FROM_RANKING){
                        enableDisableSaveButton(true)
                    }

                } else {
                    Toast.makeText(requireActivity(), getString(R.string.msg_enter_valid_amount), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // Keeps the gap field in step with the total investment and available resources
    private fun textChangeCaptures(editText: EditText, toInt: EditText, edtGap: EditText) {

        // Only the available-resources field is watched. Editing the total alone does not refresh
        // the gap.
        editText.addTextChangedListener(TextChangeWatcher(editText,edtGap, toInt))
    }

    private fun deleteSupportAlert(data: LhPlanningSupport) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            //set message for alert dialog
            builder.setMessage(getString(R.string.msg_delete))
            //set listeners for dialog buttons
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                supportPlanningList?.remove(data)
                copysupportPlanningList?.remove(data)
                // Once no support entries are left in the copy, the category is reset and saving
                // is turned off until another one is added.
                if(copysupportPlanningList?.size == 0){
                    isCategoryAdded = false
                    spinnerCategoryOfSupport?.setSelection(0)
                    enableDisableSaveButton(false)
                }
                supportAdapter?.notifyDataSetChanged()
                // Only entries that already have a stored id are deleted from the database. New
                // unsaved entries are just dropped from the lists.
                data.memPlanningSupportId?.let {
                    memberId?.let {
                        // A non-numeric SHG id skips the database delete without any message.
                        var shgIdCurrent = getShgId().toIntOrNull()
                        shgIdCurrent?.let {
                            val planningDao = LHPlanningDao()

                            planningDao.delete(
                                requireActivity(), getUserDetails(),
                                data.memPlanningSupportId ?: 0,false, shgIdCurrent, memberId!!)
                        }
                    }
                }

                // The selected-category section stays visible only while support entries remain.
                if (supportPlanningList?.size == 0) {
                    selected_category?.visibility = View.GONE
                } else {
                    selected_category?.visibility = View.VISIBLE
                }
            }
            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }


    }

    private fun deleteActivityAlert(data: LhPlanningActivity) {
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            //set message for alert dialog
            builder.setMessage(getString(R.string.msg_delete))
            //set listeners for dialog buttons
            builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                activityPlanningList?.remove(data)
                // After the last activity is removed, the activity spinner is unlocked and the
                // support category is hidden again.
                if(activityPlanningList?.size == 0){
                    spinnerActivity?.setSelection(0)
                    spinnerActivity?.isEnabled = true
                    spinnerCategoryOfSupport?.visibility = View.GONE
                }
                // The matching support-required entry is removed by building a new object from the
                // activity, so this only finds it if ActivitySupportRequired compares by value.
                val activityRequired = ActivitySupportRequired(data.activity)
                activitySupportReqList?.remove(activityRequired)
                activityAdapter?.notifyDataSetChanged()

                data.memPlanningActivityId?.let {
                    memberId?.let {
                        var shgIdCurrent = getShgId().toIntOrNull()
                        shgIdCurrent?.let {
                            val planningDao = LHPlanningDao()

                            planningDao.delete(
                                requireActivity(), getUserDetails(),
                                data.memPlanningActivityId ?: 0,true, shgIdCurrent, memberId!!,data.applId)
                        }
                    }
                }
            }

            builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
                dialog.dismiss()
            }

            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

}

/**
 * Recomputes the gap as total minus available whenever the watched field changes, and keeps the
 * gap field disabled so it cannot be typed into.
 */
private class TextChangeWatcher constructor(
    private val editTexts: EditText,
    private val edtGap: EditText,
    private val et_totalInvestment: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The gap field is disabled before every edit, and again after it, so it stays read-only.
        edtGap.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if(s.toString().isNotEmpty()){
            // A value of 0 or text that does not parse gives null, and the gap field then shows
            // the text "null".
            val value: Int?
            value = if(s.toString().toIntOrNull() != null && s.toString().toIntOrNull() != 0) {
                (et_totalInvestment.text.toString().toIntOrNull()
                    ?: 0) - (editTexts.text.toString().toIntOrNull()

                    ?: s.toString().toInt())
            }else{
                null
            }

            // For example, a total of 5000 with 1200 typed here shows 3800. A blank total counts
            // as 0, so the gap can be negative.
            edtGap.setText(value.toString())
        }else{
            // Clearing the watched field clears the gap as well.
            edtGap.setText("")
        }
        edtGap.isEnabled = false
    }
}
