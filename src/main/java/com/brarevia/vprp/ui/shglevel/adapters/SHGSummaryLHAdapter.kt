/*
 * Shows one row per LHSubmissionSummaryDetails, with the entitlement name and its new and existing
 * request counts, in rows inflated from cell_summary_entitlements. The edit icon passes the member
 * list given at construction to the listener under R.id.img_editLayout, not the row's own item, so
 * every row reports the same list. A dashed separator is shown between rows and hidden under the
 * last one.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.LHSubmissionSummaryDetails
import com.brarevia.vprp.offline.response.Members

/**
 * list sets the row count and content; entAppl is only logged while binding and member is only
 * passed on by the edit click, and either may be null.
 */
class SHGSummaryLHAdapter(val context: Activity,
                          val list: List<LHSubmissionSummaryDetails>,
                          val mListener: OnListItemSelectListenerAdapter?,
                          val entAppl: List<EntitlementApplication>?,
                          val member: List<Members>?) : RecyclerView.Adapter<SHGSummaryLHAdapter.ViewHolder>() {

    var formattedDate: String? = null


    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(
        SHGSummaryLHAdapter: SHGSummaryLHAdapter.ViewHolder,
        position: Int
    ) {
        val receipt = list[position]
        val entAppl = entAppl
        if (entAppl != null) {
            for(item in entAppl) {
                // Logs the memId and entId of every application under the tag checkingValueData,
                // repeated on each bind.
                Log.d("checkingValueData", "${item.memId} ${item.entId}")
            }
        }


        // Holder views are nullable because findViewById returns null for an id missing from the
        // layout, and the safe calls then skip that view.
        SHGSummaryLHAdapter.txt_entitlement?.text = receipt.entName
        SHGSummaryLHAdapter.txt_new_req?.text = receipt.newReqCount.toString()
        SHGSummaryLHAdapter.txt_change_req?.text = receipt.existingReqCount.toString()

        // The click does nothing when member or mListener is null.
        SHGSummaryLHAdapter.editButton?.setOnClickListener {
            member?.let { member ->
                 mListener?.onListItemSelectedAdapter(R.id.img_editLayout,
                  member
                )
            }
        }


        // The separator is hidden under the last row only
        val lastItem = position == list.size - 1
        // With three rows, position 2 equals size - 1 and is GONE while 0 and 1 are VISIBLE;
        // VISIBLE is set explicitly because a recycled holder may still have it hidden.
        SHGSummaryLHAdapter.dashed_line?.visibility = if (lastItem) View.GONE else View.VISIBLE
    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SHGSummaryLHAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_summary_entitlements, viewGroup, false)
        return SHGSummaryLHAdapter.ViewHolder(view)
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
