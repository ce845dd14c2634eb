/*
 * Binds each EntSubmissionSummaryDetails in list to one cell_summary_entitlements row, in list
 * order. onCreateViewHolder inflates the row, ViewHolder looks its views up once, and
 * onBindViewHolder writes the name and both counts as text on every bind.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.EntSubmissionSummaryDetails

/**
 * One row per entitlement of a member in the SHG summary: its name with the counts of new and
 * existing (change) requests.
 */
class SHGSummaryEntitlementsAdapter(val context: Activity,
                                    val list: List<EntSubmissionSummaryDetails>) : RecyclerView.Adapter<SHGSummaryEntitlementsAdapter.ViewHolder>() {

    /**
     * One row per list element; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Rows are recycled, so every view is set on each bind. The separator is set in both branches,
     * so a holder reused from the last row shows it again. With 3 rows, positions 0 and 1 show the
     * dashed line and position 2 hides it.
     */
    override fun onBindViewHolder(holder: SHGSummaryEntitlementsAdapter.ViewHolder, position: Int) {
        val receipt = list[position]

        holder.txt_entitlement?.text = receipt.entName
        holder.txt_new_req?.text = receipt.newReqCount.toString()
        holder.txt_change_req?.text = receipt.existingReqCount.toString()

        // The separator is hidden under the last row only
        holder.dashed_line?.visibility = if (position == list.size - 1) View.GONE else View.VISIBLE
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SHGSummaryEntitlementsAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_summary_entitlements, viewGroup, false)
        return SHGSummaryEntitlementsAdapter.ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_entitlement: TextView? = itemView.findViewById(R.id.txt_entitlement)
        var txt_new_req: TextView? = itemView.findViewById(R.id.txt_new_req)
        var txt_change_req: TextView? = itemView.findViewById(R.id.txt_change_req)
        var editButton: ImageView? = itemView.findViewById(R.id.img_edit)
        var dashed_line: View? = itemView.findViewById(R.id.dashed_line)
    }

}
