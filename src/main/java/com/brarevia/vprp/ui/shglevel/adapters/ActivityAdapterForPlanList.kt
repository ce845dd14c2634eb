/*
 * Uses the same nested layout as the other-plan list, inflated from cell_activities_plan_list.
 * Each activity row is titled with the part after " - " and gets a new SupportAdapterForPlanList,
 * built from the full support list and that part, attached to its inner RecyclerView. Every bind
 * recreates the layout manager and the adapter, and the mlayoutManager and supportAdapter fields
 * hold only the last ones created.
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

class ActivityAdapterForPlanList(
    val context: Activity,
    val list: List<LhPlanningActivity>,
    val supportPlanningList: List<LhPlanningSupport>
) : RecyclerView.Adapter<ActivityAdapterForPlanList.ViewHolder>() {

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

        val kriyakalap: List<String>? = data.activity?.split(" - ")

        // The count guards index 1. "Savings - Poultry" has two parts and shows "Poultry", while
        // "Savings" alone has one part, so the title is not set and activityNmae stays empty.
        val kriya_kalap_count : Int? = kriyakalap?.size


        var activityNmae = ""
        if ((kriya_kalap_count ?: 0) > 1)
        {
            holder.txt_activity?.setText(kriyakalap?.get(1))
            // Inside this branch kriyakalap is non-null, so toString() returns the second part
            // itself.
            activityNmae =(kriyakalap?.get(1)).toString()
        }

        // A new LinearLayoutManager is needed per bind because one instance can be attached to
        // only one RecyclerView.
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_support?.hasFixedSize()
        holder.recycler_support?.layoutManager = mlayoutManager
        holder.recycler_support?.itemAnimator = DefaultItemAnimator()

        // Unlike the other-plan adapter, the support adapter is attached even when no second part
        // was found, and it receives the empty name.
        setSupportAdapter(supportPlanningList, holder, activityNmae)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities_plan_list, parent, false)
        return ViewHolder(itemView)
    }


    private fun setSupportAdapter(supportList: List<LhPlanningSupport>, holder: ViewHolder, activityNmae: String) {

        supportAdapter =
            SupportAdapterForPlanList(
                context,
                supportList,
                activityNmae
            )
        holder.recycler_support?.adapter = supportAdapter
    }

    var supportAdapter: SupportAdapterForPlanList? = null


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
     * The view type equals the position, so the viewType argument to onCreateViewHolder goes
     * unused and holders are reused only for their own row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
