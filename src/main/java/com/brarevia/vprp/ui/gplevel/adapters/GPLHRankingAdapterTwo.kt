package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

/**
 * Middle list of the ranking screen: one row per SHG of a VO, each row hosting its own nested list
 * of members shown by GPLHRankingAdapterThree.
 */
class GPLHRankingAdapterTwo(
    val context: Activity,
    val list: List<GpConsolidationShg>
) :
    RecyclerView.Adapter<GPLHRankingAdapterTwo.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }
    /**
     * Replaced on every bind, so it only ever refers to the last bound row's manager.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Holds only the inner adapter of the last bound row.
     */
    var gpLhRankingAdapterThree: GPLHRankingAdapterThree? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txtShg: TextView? = null
        var recyclerView: RecyclerView? = null

        init {
            layout = itemView.findViewById<LinearLayout>(R.id.layout)
            txtShg = itemView.findViewById<TextView>(R.id.txtShg)
            recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list.get(position)
        // The bound index is written back into the SHG, and its members are stamped with it too.
        item.position = position

        holder.txtShg?.text = item.shgName
        mlayoutManager = LinearLayoutManager(context)
        holder.recyclerView?.hasFixedSize()
        holder.recyclerView?.layoutManager = mlayoutManager
        holder.recyclerView?.itemAnimator = DefaultItemAnimator()
        // Every bind builds a fresh inner adapter for the row.
        setAdapter(item.gpConsolidationMember, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_ranking_two, parent, false)
        return ViewHolder(v)
    }

    private fun setAdapter(members: List<GpConsolidationMember>, position: Int, holder: ViewHolder) {
        // The listener is handed over at bind time, so a later setListener reaches only rows bound
        // after it.
        gpLhRankingAdapterThree = GPLHRankingAdapterThree(context, members, position)
        holder.recyclerView?.adapter = gpLhRankingAdapterThree
        // The listener set on this adapter is passed on to the member rows.
        gpLhRankingAdapterThree?.setListener(mListener)
    }

    /**
     * The id is the position, so it follows the slot rather than the SHG.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * One view type per position, as in the outer and inner lists.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
