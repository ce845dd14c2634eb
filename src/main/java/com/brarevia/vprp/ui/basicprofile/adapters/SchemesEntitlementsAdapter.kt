package com.brarevia.vprp.ui.basicprofile.adapters

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.databinding.EntitlementPlansDropdownDialogBinding
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import unnamed.OnListItemCheckListener

/**
 * One row per entitlement scheme of a member's basic profile, with a check box for "the household
 * has it". schemesList holds the schemes already saved for the member; checking a row reports a
 * SchemesAccess to listener with "yes", unchecking it reports the same entry with "no". The
 * pensions 972, 973 and 974 instead open a dialog asking how many in the household are eligible,
 * how many have accessed it and whether she has herself; Done reports the entry with those values
 * ("update" at its place in schemesList when already there), Cancel leaves the row unticked.
 */
class SchemesEntitlementsAdapter(
    val context: Activity,
    val list: List<Entitlements>,
    val schemesList: List<SchemesAccess>,
    val memberData: Members?,
    val status: String,
    val userDetails: UserDetails,
    val shgId: Int
) : RecyclerView.Adapter<SchemesEntitlementsAdapter.ViewHolder>() {

    var listener: OnListItemCheckListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // An id that is not a number gives null, and null also matches a saved entry whose entId
        // is null.
        val entId = item.id?.toIntOrNull()
        holder.txtSlNo?.text = (position + 1).toString()
        holder.txtScheme?.text = item.entName

        val saved = schemesList.find { it.entId == entId }
        // Both listeners are cleared before isChecked is set. Otherwise a recycled holder would
        // fire the previous row's listener for this programmatic change.
        holder.chkScheme?.setOnCheckedChangeListener(null)
        holder.chkScheme?.setOnClickListener(null)
        // The tick comes from schemesList alone, so a rebind shows a change only if the listener's
        // side updates that list.
        holder.chkScheme?.isChecked = saved != null
        if (entId == 972 || entId == 973 || entId == 974) {
            // Pensions react to clicks, not to check changes, so the isChecked writes here and in
            // showDialog report nothing.
            holder.chkScheme?.setOnClickListener { holder.chkScheme?.let { showDialog(it, item, position) } }
        } else {
            holder.chkScheme?.setOnCheckedChangeListener { _, isChecked ->
                val data = schemesList.find { it.entId == entId }
                    ?: SchemesAccess(entId = entId, memberId = memberData?.id?.toIntOrNull(), isHouseHoldHaving = "yes")
                // position here is the adapter position, not an index into schemesList.
                listener?.onListItemChecked(R.id.chkScheme, data, position, if (isChecked) "yes" else "no")
            }
        }
    }

    /** The pension's dialog, showing the values already saved for it. */
    private fun showDialog(chkScheme: CheckBox, item: Entitlements, position: Int) {
        val entId = item.id?.toIntOrNull()
        // index is -1 when nothing is saved for this pension, and getOrNull(-1) then yields the
        // fresh entry.
        val index = schemesList.indexOfFirst { it.entId == entId }
        val data = schemesList.getOrNull(index)
            ?: SchemesAccess(entId = entId, memberId = memberData?.id?.toIntOrNull(), isHouseHoldHaving = "yes")
        // The row stays ticked while the dialog is open. Only Cancel unticks it.
        chkScheme.isChecked = true
        val binding = EntitlementPlansDropdownDialogBinding.inflate(LayoutInflater.from(context))
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled, so only Done or Cancel can close it and settle the tick.
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        binding.dialogHeading.text = item.entName
        // Item i is the text of i, so a spinner position equals the count. For example, a saved
        // totalEligible of 3 selects "3", and "3" reads back as 3.
        val counts = (0..10).map { it.toString() }
        val selfValues = listOf("Please select", "Yes", "No")
        binding.spinnerEligible.adapter = ArrayAdapter(context, R.layout.simple_spinner_dropdown_item_text, counts)
        binding.spinnerAccessed.adapter = ArrayAdapter(context, R.layout.simple_spinner_dropdown_item_text, counts)
        binding.spinnerSelf.adapter = ArrayAdapter(context, R.layout.simple_spinner_dropdown_item_text, selfValues)
        binding.spinnerEligible.setSelection(data.totalEligible ?: 0)
        binding.spinnerAccessed.setSelection(data.totalAccessed ?: 0)
        // indexOf gives -1 for a null or unlisted selfAccessed, which is raised to 0, "Please
        // select".
        binding.spinnerSelf.setSelection(selfValues.indexOf(data.selfAccessed).coerceAtLeast(0))
        binding.btnDoneFinance.setOnClickListener {
            // For a saved entry, data is the same object held in schemesList, so these writes
            // change that element before the listener is told.
            data.totalEligible = binding.spinnerEligible.selectedItemPosition
            data.totalAccessed = binding.spinnerAccessed.selectedItemPosition
            // The shown text is stored, so "Please select" can be saved as selfAccessed.
            data.selfAccessed = binding.spinnerSelf.selectedItem.toString()
            if (index >= 0) {
                // "update" carries the index in schemesList, while "yes" carries the adapter
                // position.
                listener?.onListItemChecked(R.id.chkScheme, data, index, "update")
            } else {
                listener?.onListItemChecked(R.id.chkScheme, data, position, "yes")
            }
            dialog.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            // Nothing is written to data on Cancel. For a saved entry it still reports "no", with
            // the adapter position.
            chkScheme.isChecked = false
            if (index >= 0) listener?.onListItemChecked(R.id.chkScheme, data, position, "no")
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_schemes_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtSlNo: TextView? = itemView.findViewById(R.id.txtSlNo)
        var txtScheme: TextView? = itemView.findViewById(R.id.txtScheme)
        var chkScheme: CheckBox? = itemView.findViewById(R.id.chkScheme)
    }
}
