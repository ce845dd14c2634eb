/*
 * Shows plain strings as numbered rows, each with a remove image, and reports taps to an
 * OnListItemSelectListener set through setListener. The callback receives the tapped view's id and
 * the row's string, but not its index.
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
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class ShgIndividualCropAdapter(
    val context: Activity,
    val list: List<String>
) :
    RecyclerView.Adapter<ShgIndividualCropAdapter.ViewHolder>() {

    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model = list[position]
        holder.txt_member?.text = list[position]
        // Index 0 is shown as "1. ".
        holder.txt_slno?.text = (position + 1).toString() + ". "

        // Both listeners capture the string read at bind time, not when tapped.
        holder.layout?.setOnClickListener {
            // This tap sends the row's value.
            mListener?.onListItemSelected(R.id.layout, model)
        }

        // Sending R.id.img_remove lets the listener tell a remove tap apart from a row tap on the
        // same string.
        holder.img?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_remove, model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.cell_activities, parent, false)
        )

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each index gets its own view type, so holders are not swapped between rows.
     * onCreateViewHolder still inflates the same layout for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_slno: TextView? = null
        var txt_member: TextView? = null
        var img: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_slno = itemView.findViewById(R.id.txt_slno)
            txt_member = itemView.findViewById(R.id.txt_member)
            img = itemView.findViewById(R.id.img_remove)
        }
    }
}
