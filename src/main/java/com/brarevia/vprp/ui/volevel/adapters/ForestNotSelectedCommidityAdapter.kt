/*
 * Shows each NotCollectedCommodities as a cell_activities row with its serial number and activity
 * text. Taps on the row's remove icon go to listener, which the owner assigns after constructing
 * the adapter and which handles the removal.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.volevel.models.voprofile.NotCollectedCommodities

/**
 * Numbered rows of the forest commodities a village does not collect. The remove icon reports R.id.img_remove
 * with the row's NotCollectedCommodities; the list is only read here, its owner changes it and notifies.
 */
class ForestNotSelectedCommidityAdapter(
    val context: Activity,
    val list: List<NotCollectedCommodities>
) : RecyclerView.Adapter<ForestNotSelectedCommidityAdapter.ViewHolder>() {

    /**
     * Stays null until the owner assigns it; while null, taps on the remove icon do nothing.
     */
    var listener: OnListItemSelectListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        holder.txt_member?.text = data.activity
        // Serial numbers start at 1: position 0 shows "1. " and position 4 shows "5. ".
        holder.txt_slno?.text = "${position + 1}. "

        // The click listener is replaced on each bind, so a recycled holder reports the row it now
        // shows, not the one it was made for.
        holder.img?.setOnClickListener {
            listener?.onListItemSelected(R.id.img_remove, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img_remove)
    }
}
