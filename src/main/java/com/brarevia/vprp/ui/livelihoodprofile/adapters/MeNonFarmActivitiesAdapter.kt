/*
 * Shows a list of strings as numbered rows from cell_activities, each with a remove icon, and
 * reports taps through the OnListItemSelectListener passed to setListener. The count and each bind
 * read the passed list directly, so the rows show its contents as of the next bind.
 */
package com.brarevia.vprp.ui.livelihoodprofile.adapters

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

class MeNonFarmActivitiesAdapter(
    val context: Activity,
    val list: List<String>
) : RecyclerView.Adapter<MeNonFarmActivitiesAdapter.ViewHolder>() {
    var formattedDate: String? = null

    var mListener: OnListItemSelectListener? =
        null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img_remove)
    }

    /**
     * Each position is its own view type, so a recycled holder is only reused for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var name = list.get(position)
        holder.txt_member!!.text = list.get(position)
        // Numbering starts at one, so position 0 shows "1. ".
        holder.txt_slno!!.text = "${position+1}. "
        // A row tap sends the fixed tag "listItem", not the item. setListener must be called
        // before any tap, since mListener is used with !!.
        holder.layout!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.layout, "listItem")
        })

        // The icon sends this row's text, captured at bind time, tagged with R.id.img_remove.
        holder.img!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.img_remove, name)
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.cell_activities, parent, false)

        return ViewHolder(view)
    }

}
