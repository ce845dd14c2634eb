/*
 * Shows a flat ranking table with one row per GpConsolidationListNew: serial number, VO, SHG,
 * member name, VO rank and GP rank. A tap on the row sends R.id.layout and the item to mListener.
 * A tap on the GP rank sends R.id.gpRank only while the stored "mc_count" preference passes a
 * string check made on each bind.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew
import unnamed.VprpPreference

class GPLHRankingAdapterNew(
    val context: Context,
    val list: List<GpConsolidationListNew>
) :
    RecyclerView.Adapter<GPLHRankingAdapterNew.ViewHolder>() {
    /**
     * The click lambdas read this when the tap happens, so setting it after rows are bound still
     * takes effect.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var sNo: TextView? = null
        var voName: TextView? = null
        var shgName: TextView? = null
        var beneficiaryName: TextView? = null
        var voRank: TextView? = null
        var gpRank: TextView? = null

        init {
            layout = itemView.findViewById<LinearLayout>(R.id.layout)
            sNo = itemView.findViewById<TextView>(R.id.sNo)
            voName = itemView.findViewById<TextView>(R.id.voName)
            shgName = itemView.findViewById<TextView>(R.id.shgName)
            beneficiaryName = itemView.findViewById<TextView>(R.id.beneficiaryName)
            voRank = itemView.findViewById<TextView>(R.id.voRank)
            gpRank = itemView.findViewById<TextView>(R.id.gpRank)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_ranking_new, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.get(position)
        item.position = position
        // Both branches set a colour because holders here are recycled across positions, and a
        // reused row would otherwise keep the grey from an earlier even position.
        if (position % 2 == 0) {
            holder.layout?.setBackgroundColor(context.resources.getColor(R.color.grey_200))
        } else
            holder.layout?.setBackgroundColor(context.resources.getColor(R.color.white))

        // Serial numbers start at 1, so position 0 shows 1.
        holder.sNo?.text = (position+1).toString()

        holder.voName?.text = list.get(position).voName
        // A null or empty SHG name is shown as N/A.
        holder.shgName?.text = if(list[position].shgName.isNullOrEmpty()) "N/A" else list[position].shgName
        holder.beneficiaryName?.text = list.get(position).memberName
        holder.voRank?.text = list.get(position).voRank.toString()
        holder.gpRank?.text = list.get(position).gpRank.toString()
        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, item)
        }
        var mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")

        // compareTo compares strings, not numbers. "0" and "" pass, and "-1" passes because '-'
        // sorts before '0'. "5", "10" and "00" fail. A null value fails too, including when
        // VprpPreference.getInstance() returns null.
        if (mcCount != null && mcCount.compareTo("0") <= 0) {
            // The listener is removed on a rebind that does not pass.
            holder.gpRank?.setOnClickListener {
                mListener?.onListItemSelected(R.id.gpRank, item)
            }
        } else {
            holder.gpRank?.setOnClickListener(null)
        }
    }
}
