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
import com.brarevia.vprp.ui.livelihoodprofile.models.ProfileDetailSupport

/**
 * The infrastructure and equipment (support) saved in a member's livelihood profile, numbered from
 * one, each with a remove icon that reports the row's ProfileDetailSupport. The list is only read:
 * its owner changes it and notifies the adapter.
 */
class ActivitiesAdapter(
    val context: Activity,
    val list: List<ProfileDetailSupport>
) : RecyclerView.Adapter<ActivitiesAdapter.ViewHolder>() {

    /**
     * Optional. With none set, tapping remove does nothing.
     */
    var listener: OnListItemSelectListener? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        /**
         * Nullable, so a cell layout without one of these views only skips that part of the bind.
         */
        var img: ImageView? = itemView.findViewById(R.id.img_remove)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // "Tools - Sprayer" when the support has a category, else the support alone.
        holder.txt_member?.text = if (item.category.isNullOrEmpty()) item.support else item.category + " - " + item.support
        // Numbering starts at one: position 0 shows "1. ", position 4 shows "5. ".
        holder.txt_slno?.text = "${position + 1}. "
        // Set again on every bind, so a recycled row reports the item it now shows, not an earlier
        // one.
        holder.img?.setOnClickListener {
            listener?.onListItemSelected(R.id.img_remove, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.cell_activities, parent, false)
        return ViewHolder(view)
    }

}
