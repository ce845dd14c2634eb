/*
 * Lists planning activities for ranking. Each row shows the activity name without its season
 * prefix and the support type at the same position. Each row also holds a nested RecyclerView
 * whose SupportAdapterForRankList gets the whole support list plus that row's activity name. Every
 * bind builds a fresh LinearLayoutManager and a fresh nested adapter, and mlayoutManager and
 * supportAdapter keep only the most recent ones.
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

class ActivityAdapterForRankList(val context: Activity, val list:List<LhPlanningActivity>, val supportPlanningList:List<LhPlanningSupport>)
    : RecyclerView.Adapter<ActivityAdapterForRankList.ViewHolder>(){

    lateinit var mlayoutManager: LinearLayoutManager
    var mListener:OnListItemSelectListener?=null
    var formattedDate:String? = null

    var supportAdapter:SupportAdapterForRankList?=null






    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Using the position as view type ties each holder to a single position, so a recycled holder
     * never shows another row's nested list.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {


        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This local name hides the list property for the rest of the method.
        val list=list[position]
        val activityValue = list.activity?.split(" - ")
        // This shows the part after a season prefix, for example "Rabi - Wheat" gives "Wheat". If
        // the " - " part is missing, the whole name is shown.
        val activitySubValue = if ((activityValue?.size ?: 0) > 1 && activityValue?.get(0) in listOf("Kharif", "Rabi", "Round the Year", "Zaid")) {
            holder.txt_activity?.setText(activityValue?.get(1))
            activityValue?.get(1)
        } else {
            holder.txt_activity?.setText(activityValue?.get(0))
            activityValue?.get(0)
        }
        // supportPlanningList must have an item at every position in list.
        holder.txt_support?.setText("${supportPlanningList[position].typeOfSupport}")
        // A LayoutManager can be attached to only one RecyclerView, so each row needs its own
        // instance rather than a shared one.
        mlayoutManager= LinearLayoutManager(context)
        holder.recycler_support?.hasFixedSize()
        holder.recycler_support?.setLayoutManager(mlayoutManager)
        holder.recycler_support?.setItemAnimator(DefaultItemAnimator())
        // The name is null only when the activity itself is null; the nested list then keeps the
        // adapter it had, if any.
        if (activitySubValue != null) {
            setSupportAdapter(supportPlanningList, holder, activitySubValue)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cell_activities_ranking_list, parent, false)

        return ViewHolder(itemView)
    }


    /**
     * Each call replaces supportAdapter, so the field refers only to the adapter of the row bound
     * last.
     */
    private fun setSupportAdapter(supportList:List<LhPlanningSupport>, holder: ViewHolder,activityNmae:String){

        supportAdapter=SupportAdapterForRankList(context, supportList, activityNmae)
        holder.recycler_support?.setAdapter(supportAdapter)

    }



    /**
     * Each view is null if the inflated layout lacks its id. Callers use safe calls, so a missing
     * view is skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_activity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txt_support: TextView? = itemView.findViewById(R.id.txt_support)
        var recycler_support: RecyclerView? = itemView.findViewById(R.id.recycler_support)


    }
}
