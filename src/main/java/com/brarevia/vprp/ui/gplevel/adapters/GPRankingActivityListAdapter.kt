/*
 * Lists ranked activity details with one row per RankActivityDetails, each showing its planDomain
 * and a nested RecyclerView. On every bind the nested list gets a fresh vertical
 * LinearLayoutManager and a newly built adapter. For the "NRM Works" domain that adapter is a
 * SupportAdapterForRankList fed with the typeOfSupport list and the label "NRM". For every other
 * domain it is an ActivityAdapterForRankList fed with both the activity and typeOfSupport lists.
 * The adapter's fields keep only the nested adapter and layout manager built most recently.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapterForRankList
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapterForRankList
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class GPRankingActivityListAdapter(
    val context: Activity,
    list: List<RankActivityDetails>
) : RecyclerView.Adapter<GPRankingActivityListAdapter.ViewHolder>() {
    var formattedDate: String? = null
    val list: List<RankActivityDetails>
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * Replaced on every bind, so it refers only to the layout manager of the row bound last. A
     * layout manager cannot be attached to two RecyclerViews, which is why each row gets a new
     * one.
     */
    lateinit var mlayoutManager: LinearLayoutManager;
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.domain?.text = data.planDomain.toString()

        mlayoutManager = LinearLayoutManager(context)

        holder.recycler_activities?.hasFixedSize()
        holder.recycler_activities?.layoutManager = mlayoutManager
        holder.recycler_activities?.itemAnimator = DefaultItemAnimator()
        // NRM works are listed by type of support only
        if( data.planDomain != "NRM Works"){
            setActivityAdapter(data.activity,data.typeOfSupport,holder)
        }else{
            setSupportAdapter(data.typeOfSupport,holder,"NRM")

        }
    }

    /**
     * Ids equal positions; for example, the third row has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView's view pool is keyed
     * by type, so a holder is never reused at a different position, and onCreateViewHolder runs
     * once for each distinct position shown. With 50 items, up to 50 holders may be inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cell_ranking_activity_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var domain: TextView?


        var recycler_activities: RecyclerView? = null



        init {
            recycler_activities = itemView.findViewById(R.id.recycler_activities) as RecyclerView?


            domain = itemView.findViewById(R.id.domain)

            layout = itemView.findViewById(R.id.layout)
        }
    }

    var activityAdapter: ActivityAdapterForRankList? = null

    /**
     * Builds a new nested adapter on each call instead of updating an existing one, so the nested
     * list always shows the data of the position being bound.
     */
    private fun setActivityAdapter(
        activityPlanningList: List<LhPlanningActivity>,
        supportPlanningList: List<LhPlanningSupport>,
        holder: ViewHolder
    ) {
        activityAdapter = ActivityAdapterForRankList(
            context,
            activityPlanningList,
            supportPlanningList
        )
        holder.recycler_activities?.adapter = activityAdapter

        if (activityAdapter != null) {
            activityAdapter!!.notifyDataSetChanged()
        }
    }

    var supportAdapter: SupportAdapterForRankList? = null
    private fun setSupportAdapter(
        supportList: List<LhPlanningSupport>,
        holder: ViewHolder,
        activityNmae: String
    ) {
        supportAdapter = SupportAdapterForRankList(context, supportList, activityNmae)
        holder.recycler_activities?.adapter = supportAdapter
        if (supportAdapter != null) {
            supportAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Assigns the constructor's list to the read-only property, which is never reassigned
     * afterwards.
     */
    init {
        this.list = list
    }
}
