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
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetail

/**
 * The activities (crops, livestock, other farm and non-farm work) saved in a member's livelihood
 * profile, numbered from one, each with a delete icon that reports the row's ProfileDetail. The
 * list is only read: its owner changes it and notifies the adapter.
 */
class CropHouseHoldAdapters(
    val context: Activity,
    val list: List<ProfileDetail>
) : RecyclerView.Adapter<CropHouseHoldAdapters.ViewHolder>() {

    /**
     * Optional. With no listener, the delete icon does nothing.
     */
    var listener: OnListItemSelectListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        /**
         * Nullable, so a cell without img_delete shows no icon and has no click.
         */
        var img: ImageView? = itemView.findViewById(R.id.img_delete)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // "Paddy - Kharif" when the activity has a type, else the activity alone.
        holder.txt_member?.text = if (item.activityType.isNullOrEmpty()) item.activity else item.activity + " - " + item.activityType
        // Position 0 is shown as "1. ".
        holder.txt_slno?.text = "${position + 1}. "
        // Rebound each time, so the captured item always matches the row's current position.
        holder.img?.setOnClickListener {
            // img_delete is passed as the action so a shared listener can tell a delete from other
            // list events.
            listener?.onListItemSelected(R.id.img_delete, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_crops, parent, false)
        return ViewHolder(view)
    }

}
