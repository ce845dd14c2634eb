/*
 * Forms the middle level of the nested plan lists: GPLHPlansAdapter creates one instance per outer
 * row. This adapter shows one row per GpConsolidationShg with its shgName. Each bind gives the
 * row's inner RecyclerView a new LinearLayoutManager and then a new GPLHPlansAdapterThree built
 * from that item's gpConsolidationMember list. The Activity and UserDetails are passed down to the
 * member level unchanged.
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
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

class GPLHPlansAdapterTwo(
    val context: Activity,
    val list: List<GpConsolidationShg>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<GPLHPlansAdapterTwo.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Holds only the member adapter from the latest bind. Each row's own adapter lives on that
     * row's RecyclerView.
     */
    var gplhPlansAdapterThree: GPLHPlansAdapterThree? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding an SHG both sets its name and rebuilds its member sub-list, so a recycled row
        // never keeps another SHG's members.
        val shg = list[position]

        holder.txtShg?.text = shg.shgName


        // A fresh manager is needed per inner RecyclerView, because one LayoutManager cannot serve
        // two RecyclerViews at once.
        mlayoutManager = LinearLayoutManager(context)
        holder.recyclerView?.hasFixedSize()
        holder.recyclerView?.layoutManager = mlayoutManager
        holder.recyclerView?.itemAnimator = DefaultItemAnimator()

        // Called after the layout manager is set, so the member rows are laid out vertically from
        // the start.
        setAdapter(shg.gpConsolidationMember, holder)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_livelihood_gp_plan_list_two, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null

        var txtShg: TextView? = null

        var recyclerView: RecyclerView? = null

        init {
            layout = itemView.findViewById(R.id.layout)

            txtShg = itemView.findViewById(R.id.txtShg)

            recyclerView = itemView.findViewById(R.id.recyclerView)
        }
    }

    /**
     * Swaps in a new adapter for this SHG's members, replacing whatever the recycled row showed
     * before.
     */
    private fun setAdapter(list: List<GpConsolidationMember>, holder: ViewHolder) {
        gplhPlansAdapterThree = GPLHPlansAdapterThree(context, list, userDetails)
        holder.recyclerView?.adapter = gplhPlansAdapterThree
    }

}
