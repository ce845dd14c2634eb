/*
 * Lists planning activities as numbered rows and forwards clicks to one OnListItemSelectListener.
 * Each click passes the clicked view's id together with the row's LhPlanningActivity, so the
 * receiver can tell a row tap from a remove tap. The listener can be set or replaced through
 * setListener at any time, and until one is set, clicks do nothing.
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
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity

class ActivityAdapter(
    val context: Activity,
    val list: List<LhPlanningActivity>
) : RecyclerView.Adapter<ActivityAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null   // Listener
    var formattedDate: String? = null

    override fun getItemCount(): Int {
        return list.size
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        holder.txt_member?.setText(data.activity)
        // Numbers are 1-based, so position 0 shows "1. ".
        holder.txt_slno?.setText("${position + 1}. ")

        // Listeners are reattached on every bind so that the captured data matches the item now
        // shown in this holder.
        holder?.layout?.setOnClickListener()
        {
            mListener?.onListItemSelected(R.id.layout, data)   // Notify that row has been clicked!!!
        }

        holder?.img?.setOnClickListener()
        {
            mListener?.onListItemSelected(R.id.img_remove, data)   // Notify that row has been clicked!!!
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities, parent, false)
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     * onCreateViewHolder ignores viewType and always inflates cell_activities.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
