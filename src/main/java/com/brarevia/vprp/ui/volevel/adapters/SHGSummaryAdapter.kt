/*
 * Turns a nullable list of ConsolidatedApplList records into RecyclerView rows from the same
 * cell_shg_summary layout, filling in the SHG name, two-letter initials, application count and SHG
 * id. A null list gives zero rows. The listener passed to setListener is only stored here, since
 * binding attaches no click handler to the row.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.ConsolidatedApplList

class SHGSummaryAdapter (val context: Activity,val list: List<ConsolidatedApplList>?): RecyclerView.Adapter<SHGSummaryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout =itemView.findViewById<ConstraintLayout>(R.id.layout)
        var txt_summary = itemView.findViewById<TextView>(R.id.txt_shg)
        /**
         * Holds an abbreviation of the SHG name, filled in by onBindViewHolder.
         */
        var memberintial = itemView.findViewById<TextView>(R.id.memberintial)
        var txt_beneficiaries = itemView.findViewById<TextView>(R.id.txt_beneficiaries)
        var txt_shgId = itemView.findViewById<TextView>(R.id.tv_member_id)
    }
    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: SHGSummaryAdapter.ViewHolder, position: Int) {

        // getItemCount returns 0 for a null list, so RecyclerView binds no positions and this null
        // branch is not reached in normal use.
        var item = if (list != null) {
            list!![position]
        } else {
            null
        }
        holder.txt_summary?.text=item?.shgName
        // Initials: first two characters of the SHG name
        holder.memberintial?.text=item?.shgName?.take(2)?.uppercase()
        holder.txt_beneficiaries?.text= item?.applCount.toString()
        // The id goes through toString, so an id of 42 shows as "42", while a null item shows the
        // literal "null".
        holder.txt_shgId?.text= item?.shgId.toString()

    }



    /**
     * The layout is shared with SHGLhSummaryAdapter, so memberintial and tv_member_id must exist
     * in it; otherwise findViewById gives null and the safe calls in binding skip those views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SHGSummaryAdapter.ViewHolder {
        return ViewHolder( LayoutInflater.from(context).inflate(R.layout.cell_shg_summary, parent, false))

    }


}
