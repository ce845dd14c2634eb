/*
 * Shows one row per planning activity, each holding a nested RecyclerView of support entries. On
 * every bind, the activity text is split on " - " and its first part becomes the title. That part,
 * together with the whole support list, is handed to a new SupportAdapterForOtherPlanList attached
 * to the row's inner list. The mlayoutManager and supportAdapter fields keep only the objects from
 * the most recent bind.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class ActivityAdapterForOtherPlanList(
    val context: Activity,
    val list: List<LhPlanningActivity>,
    val supportPlanningList: List<LhPlanningSupport>
) : RecyclerView.Adapter<ActivityAdapterForOtherPlanList.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null   // Listener
    lateinit var mlayoutManager: LinearLayoutManager
    var formattedDate: String? = null

    override fun getItemCount(): Int {
        return list.size
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: LhPlanningActivity = list[position]

        // For "Savings - Poultry" this gives ["Savings", "Poultry"] and the row shows "Savings".
        // Text without the separator yields a one-element list, so get(0) is the whole text. A
        // null activity leaves kriyakalap null.
        val kriyakalap: List<String>? = data.activity?.split(" - ")

        holder.txt_activity?.setText(kriyakalap?.get(0))

        val activityNmae: String? = kriyakalap?.get(0)

        // A fresh LinearLayoutManager is created per bind because a layout manager can be attached
        // to only one RecyclerView at a time.
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_support?.hasFixedSize()
        holder.recycler_support?.layoutManager = mlayoutManager
        holder.recycler_support?.itemAnimator = DefaultItemAnimator()

        // When the activity is null, no support adapter is set for this row.
        if (activityNmae != null) {
            setSupportAdapter(supportPlanningList, holder, activityNmae)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities_other_plan_list, parent, false)
        return ViewHolder(itemView)
    }


    private fun setSupportAdapter(supportList: List<LhPlanningSupport>, holder: ViewHolder, activityNmae: String) {

        supportAdapter =
            SupportAdapterForOtherPlanList(
                context,
                supportList,
                activityNmae
            )
        holder.recycler_support?.adapter = supportAdapter
    }

    var supportAdapter: SupportAdapterForOtherPlanList? = null


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_activity: TextView? = null
        var recycler_support: RecyclerView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_activity = itemView.findViewById(R.id.txt_activity)
            recycler_support = itemView.findViewById(R.id.recycler_support)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position as the view type keeps one holder type per row, so one row's nested
     * list is not reused for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
