/*
 * Shows each VOConsolidationShg as a row with its count and SHG name, plus a nested vertical
 * RecyclerView listing that SHG's VOConsolidationMember entries. Every bind gives the nested list
 * a new VOLHRankingAdapterTwo and layout manager. The listener is handed to those nested adapters
 * when set. Item ids and view types both equal the position.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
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
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg

class VOLHRankingAdapter(
    val context: Context,
    val activity: Activity,
    val list: List<VOConsolidationShg>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<VOLHRankingAdapter.ViewHolder>() {

    var formattedDate: String? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var mListener: OnListItemSelectListener? = null
    var voLhRankingAdapterTwo: VOLHRankingAdapterTwo? = null

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txtCount: TextView? = itemView.findViewById(R.id.txtCount)
        var txtShg: TextView? = itemView.findViewById(R.id.txtShg)
        var recyclerView: RecyclerView? = itemView.findViewById(R.id.recyclerView)
    }

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = list[position]
        // Writes the adapter position back into the model, changing the caller's list entries as
        // they are bound.
        item.position = position
        holder.txtCount?.setText(item.count.toString())
        holder.txtShg?.setText(item.shgName)


        // Each bind makes a new layout manager because one instance can serve only one
        // RecyclerView. The field keeps only the latest.
        mlayoutManager = LinearLayoutManager(context)
        holder.recyclerView?.hasFixedSize()
        holder.recyclerView?.setLayoutManager(mlayoutManager)
        holder.recyclerView?.setItemAnimator(DefaultItemAnimator())
        Log.d("checkingValidation", item.voConsolidationMember.toString())
        // The outer position is passed on so the nested adapter is told which SHG row its members
        // belong to.
        setAdapter(item.voConsolidationMember, holder, position)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cell_vo_lh_ranking, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Only the most recently bound nested adapter stays in voLhRankingAdapterTwo. A listener set
     * after a row was bound reaches that row's nested adapter only when the row binds again.
     */
    private fun setAdapter(list: MutableList<VOConsolidationMember>, holder: ViewHolder, listPosition: Int) {
        voLhRankingAdapterTwo = VOLHRankingAdapterTwo(activity, list, listPosition)
        holder.recyclerView?.adapter = voLhRankingAdapterTwo
        mListener?.let {
            voLhRankingAdapterTwo?.setListener(it)
        }
    }




    /**
     * Ids are just positions, so an id follows the slot rather than the SHG in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are pooled per position and never reused
     * for another row. onCreateViewHolder ignores viewType and inflates the same layout each time.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
