/*
 * Lists each LhPlanningSupport as one cell_support_rank_list row that shows only the part of its
 * typeOfSupport before the first " - ". onCreateViewHolder creates the rows and onBindViewHolder
 * fills them in list order.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

/**
 * Shows the type of support of each support row of a ranked plan, using the cell_support_rank_list
 * layout. activityNmae names the activity the rows belong to.
 */
class SupportAdapterForRankList(val context: Activity, val list: List<LhPlanningSupport>, val activityNmae:String) : RecyclerView.Adapter<SupportAdapterForRankList.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list[position]

        // split always returns at least one piece, so get(0) is never out of range. "Dairy - Cow"
        // shows "Dairy", text without the separator shows in full, and a null typeOfSupport sets a
        // null text.
        holder.txt_typeOfSupport?.text = data.typeOfSupport?.split(" - ")?.get(0)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(context).inflate(
            R.layout.cell_support_rank_list,
            parent, false
        )
        return ViewHolder(view)
    }


    /**
     * The row position serves as the item id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_typeOfSupport: TextView?

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_typeOfSupport = itemView.findViewById(R.id.txt_typeOfSupport)
        }
    }


}
