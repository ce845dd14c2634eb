/*
 * Displays strings as numbered rows from cell_activities, each with a remove icon, and routes taps
 * to the OnListItemSelectListener supplied through setListener. Because getItemCount and
 * onBindViewHolder read the passed list directly, the rows reflect its contents at the next bind.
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

class NtfsActivityAdapter(
    val context: Activity,
    val list: List<String>
) : RecyclerView.Adapter<NtfsActivityAdapter.ViewHolder>() {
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
     * Returning the position makes each row a distinct view type, so recycled holders are only
     * reused for the same row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * The index doubles as the id, so the fifth row has id 4.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var name = list.get(position)
        holder.txt_member!!.text = list.get(position)
        // Numbering starts at one, so position 4 shows "5. ".
        holder.txt_slno!!.text = "${position+1}. "
        // A row tap passes R.id.layout with the constant "listItem", not the row text. It needs
        // setListener called beforehand, since mListener is used with !!.
        holder.layout!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.layout, "listItem")
        })

        // The remove icon passes R.id.img_remove with the text bound to this row.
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
