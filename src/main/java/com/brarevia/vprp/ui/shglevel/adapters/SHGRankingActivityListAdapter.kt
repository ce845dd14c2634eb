/*
 * Binds each RankActivityDetails entry to a cell showing its plan domain above a nested list. Rows
 * whose domain is "NRM Works" get a support-only adapter labelled "NRM"; all other rows get an
 * activity adapter built from their activities and support types. Each bind creates a fresh layout
 * manager and nested adapter and stores them in the fields below, so those fields always point at
 * whatever the last bound row produced.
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
import com.brarevia.vprp.offline.models.RankActivityDetails
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

/**
 * The ranked plan of a member, one row per plan domain with its activities and support types.
 */
class SHGRankingActivityListAdapter(
    val context: Activity,
    val list: List<RankActivityDetails>,
) : RecyclerView.Adapter<SHGRankingActivityListAdapter.ViewHolder>() {
    var listener: OnListItemSelectListener? = null

    var formattedDate: String? = null
    /**
     * A new manager is made per bind because one LayoutManager cannot be attached to two
     * RecyclerViews at once.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Holds only the most recently bound row's adapter, not one per row; the same goes for
     * supportAdapter.
     */
    var activityAdapter: ActivityAdapterForRankList? = null
    var supportAdapter: SupportAdapterForRankList? = null
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        //domain name
        holder.domain?.text = item.planDomain.toString()

        //setting adapter
        mlayoutManager = LinearLayoutManager(context)
        if (holder.recycler_activities != null) {

            holder.recycler_activities?.hasFixedSize()
            holder.recycler_activities?.layoutManager = mlayoutManager
            holder.recycler_activities?.itemAnimator = DefaultItemAnimator()
        }

        // The match is exact, so a domain that differs in case or spacing falls into the activity
        // branch.
        if (item.planDomain != "NRM Works") {
            setActivityAdapter(item.activity, item.typeOfSupport, holder)
        } else {
            setSupportAdapter(item.typeOfSupport, holder,"NRM")
        }
    }

    /**
     * viewType is ignored here; every row inflates the same cell layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.cell_ranking_activity_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var domain: TextView? = itemView.findViewById(R.id.domain)
        var recycler_activities: RecyclerView? = itemView.findViewById(R.id.recycler_activities)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position means a holder is reused only for the same row, so its nested list
     * never shows another row's adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    private fun setActivityAdapter(
        list1: List<LhPlanningActivity>,
        list2: List<LhPlanningSupport>,
        holder: ViewHolder
    ) {
        // Unlike the plans adapter, no income listener or position is passed, so these rows report
        // no totals.
        activityAdapter = ActivityAdapterForRankList(context, list1, list2)
        holder.recycler_activities?.adapter = activityAdapter
        activityAdapter?.notifyDataSetChanged()
    }

    private fun setSupportAdapter(list: List<LhPlanningSupport>, holder: ViewHolder,activityNmae:String) {
        supportAdapter = SupportAdapterForRankList(context, list, activityNmae)
        holder.recycler_activities?.adapter = supportAdapter
        supportAdapter?.notifyDataSetChanged()
    }

}
