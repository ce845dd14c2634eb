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
import com.brarevia.vprp.offline.models.PlansActivityDetails
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

/**
 * The plans of a member, one row per plan domain with its activities and support types.
 * listLhActivity holds the applId of each plan at the same position as the plan in list; the
 * activity rows report the expected income to totalIncomeListener.
 */
class SHGPlansActivityListAdapter(
    val context: Activity,
    val list: List<PlansActivityDetails>,
    val listLhActivity: ArrayList<Int>,
    private val totalIncomeListener: TotalIncomeListener?
) : RecyclerView.Adapter<SHGPlansActivityListAdapter.ViewHolder>() {
    var listener: OnListItemSelectListener? = null

    lateinit var mlayoutManager: LinearLayoutManager
    var activityAdapter: ActivityAdapterForPlansList? = null
    var supportAdapter: SupportAdapterForNRMPlanList? = null
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        //domain name
        holder.domain?.text = item.planDomain.toString()

        //setting adapter
        mlayoutManager = LinearLayoutManager(context)
        // A new LinearLayoutManager is made on every bind because a layout manager can serve only
        // one RecyclerView at a time. mlayoutManager keeps only the last one made.
        if (holder.recycler_activities != null) {

            holder.recycler_activities?.hasFixedSize()
            holder.recycler_activities?.layoutManager = mlayoutManager
            holder.recycler_activities?.itemAnimator = DefaultItemAnimator()
        }

        // NRM Works plans have support types only; the others show activities with their support.
        if (item.planDomain != "NRM Works") {
            setActivityAdapter(item.activity, item.typeOfSupport, holder, position)
        } else {
            setSupportAdapter(item.typeOfSupport, holder, "NRM")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed only so the row gets its layout params. attachToRoot is false
        // because RecyclerView adds the row view itself.
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.cell_plans_activity_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var domain: TextView? = itemView.findViewById(R.id.domain)
        var recycler_activities: RecyclerView? = itemView.findViewById(R.id.recycler_activities)
    }

    override fun getItemId(position: Int): Long {
        // Item ids equal positions, so they name slots rather than the plans in them.
        return position.toLong()
    }

    /**
     * Each position has its own view type, so a recycled nested list never carries another row's
     * adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun setActivityAdapter(
        list1: List<LhPlanningActivity>,
        list2: List<LhPlanningSupport>,
        holder: ViewHolder,
        position: Int
    ) {
        // Plan n's applId is read from listLhActivity at index n. A missing entry gives 0 instead
        // of an exception, so with three plans and two ids the third row gets 0. The nested
        // adapter also receives the full id list and the row position.
        activityAdapter = ActivityAdapterForPlansList(
            context, list1, list2, listLhActivity, listLhActivity.getOrNull(position) ?: 0,
            totalIncomeListener, position
        )
        holder.recycler_activities?.adapter = activityAdapter
        activityAdapter?.notifyDataSetChanged()
    }

    private fun setSupportAdapter(list: List<LhPlanningSupport>, holder: ViewHolder, activityNmae: String) {
        // Every bind builds a new nested adapter. supportAdapter and activityAdapter hold only the
        // last one built, not the one for any given row.
        supportAdapter = SupportAdapterForNRMPlanList(context, list, activityNmae)
        holder.recycler_activities?.adapter = supportAdapter
        supportAdapter?.notifyDataSetChanged()
    }

}
