/*
 * Shows each CollectedCommodities as a cell_crops row with its serial number and activity text.
 * Taps on the row's delete icon go to listener, which the owner assigns after constructing the
 * adapter.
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
import com.brarevia.vprp.ui.volevel.models.voprofile.CollectedCommodities

/**
 * Numbered rows of the forest commodities a village collects. The delete icon reports R.id.img_delete
 * with the row's CollectedCommodities; the list is only read here, its owner changes it and notifies.
 */
class ForestSelectedCommidityAdapter(
    val context: Activity,
    val list: List<CollectedCommodities>
) : RecyclerView.Adapter<ForestSelectedCommidityAdapter.ViewHolder>() {

    /**
     * While null, taps on the delete icon are ignored.
     */
    var listener: OnListItemSelectListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        holder.txt_member?.text = data.activity
        // Numbering starts at 1: position 0 reads "1. " and position 9 reads "10. ".
        holder.txt_slno?.text = "${position + 1}. "

        // Each bind sets a new click listener that captures the current data, so a reused holder
        // never reports a row it showed earlier.
        holder.img?.setOnClickListener {
            listener?.onListItemSelected(R.id.img_delete, data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_crops, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        /**
         * findViewById gives null if cell_crops lacks img_delete; the bind then skips the click
         * listener.
         */
        var img: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
