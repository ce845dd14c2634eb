/*
 * Shows a list of GpConsolidationList entries, one row per entry with its voName, and nests a
 * vertical list of that entry's GpConsolidationShg items inside each row. Each bind gives the
 * row's inner RecyclerView a new LinearLayoutManager and a new GPLHPlansAdapterTwo, so the inner
 * rows match the entry at that position even when the row view is recycled. The Activity and
 * UserDetails given here are passed unchanged to the inner adapter, which nests
 * GPLHPlansAdapterThree in the same way.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

class GPLHPlansAdapter(
    val context: Activity,
    val list: List<GpConsolidationList>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<GPLHPlansAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    /**
     * Reassigned on every bind, so it only refers to the layout manager of the row bound most
     * recently.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Like mlayoutManager, this keeps only the inner adapter created by the latest bind, not one
     * per row.
     */
    var gplhPlansAdapterTwo: GPLHPlansAdapterTwo? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The local name shadows the list property, so from here on list means the single entry at
        // position.
        val list = list[position]
        holder.txtVo?.text = list.voName

        // Each inner RecyclerView needs its own layout manager, because a LayoutManager can be
        // attached to only one RecyclerView at a time.
        mlayoutManager = LinearLayoutManager(context)
        holder.recyclerView?.hasFixedSize()
        holder.recyclerView?.layoutManager = mlayoutManager
        holder.recyclerView?.itemAnimator = DefaultItemAnimator()

        // Shade every other row
        if (position % 2 == 0) {
            // Positions 0, 2 and 4 get grey_200 behind layout11; this branch sets nothing for odd
            // positions such as 1 or 3.
            holder.layout11?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_200
                )
            )
        }

        // Runs after the layout manager is in place, so the new inner adapter is laid out
        // vertically by it.
        setAdapter(list.gpConsolidationShg, holder)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_livelihood_gp_plan_list, parent, false)
        return ViewHolder(view)
    }


    /**
     * Looks up the row's views once when the holder is created, so binds do not search the view
     * tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txtVo: TextView? = null

        var layout11: LinearLayout? = null
        var recyclerView: RecyclerView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            layout11 = itemView.findViewById(R.id.layout11)

            txtVo = itemView.findViewById(R.id.txtVo)

            recyclerView = itemView.findViewById(R.id.recyclerView)
        }
    }

    /**
     * Replaces any adapter the recycled row still held with one built from this entry's SHG list.
     */
    private fun setAdapter(list: List<GpConsolidationShg>, holder: ViewHolder) {
        gplhPlansAdapterTwo = GPLHPlansAdapterTwo(context, list, userDetails)
        holder.recyclerView?.adapter = gplhPlansAdapterTwo
    }

}
