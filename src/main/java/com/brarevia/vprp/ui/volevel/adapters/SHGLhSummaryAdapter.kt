/*
 * Turns a nullable list of ConsolidatedLhApplList records into RecyclerView rows inflated from
 * cell_shg_summary, each showing the SHG name and application count. A null list gives zero rows.
 * Tapping a row passes R.id.layout and that row's record to the OnListItemSelectListener most
 * recently given to setListener; with none set, the tap does nothing.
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
import com.brarevia.vprp.offline.models.ConsolidatedLhApplList

class SHGLhSummaryAdapter (val context: Activity,val list: List<ConsolidatedLhApplList>?): RecyclerView.Adapter<SHGLhSummaryAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout =itemView.findViewById<ConstraintLayout>(R.id.layout)
        var txt_summary = itemView.findViewById<TextView>(R.id.txt_shg)
        var txt_beneficiaries = itemView.findViewById<TextView>(R.id.txt_beneficiaries)
    }
    var formattedDate: String? = null
    /**
     * The click lambda reads this field when the tap happens, not at bind time, so a listener set
     * after rows are bound still receives their taps.
     */
    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With a null list getItemCount returns 0, so RecyclerView asks for no positions and the
        // null branch is not reached in normal binding.
        var item = if (list != null) {
            list!![position]
        } else {
            null
        }
        holder.txt_summary?.text=item?.shgName
        // Through the safe call, a null item would make toString display the literal text null
        // rather than leave the view blank.
        holder.txt_beneficiaries?.text= item?.applCount.toString()

        holder.layout?.setOnClickListener {
            if (item!=null) {
                mListener?.onListItemSelected(
                    R.id.layout,item
                )
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder( LayoutInflater.from(context).inflate(R.layout.cell_shg_summary, parent, false))

    }


}
