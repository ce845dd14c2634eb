/*
 * Shows one row per GpConsolidationList entry with its VO name and count, and fills a nested
 * RecyclerView in each row with a new GPLHRankingAdapterTwo over that entry's gpConsolidationShg
 * list. Every bind makes a fresh layout manager and nested adapter, and the two matching fields
 * keep only the most recent ones.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

class GPLHRankingAdapter(
    val context: Activity,
    val list: List<GpConsolidationList>,
    val userDetails: UserDetails
) :
    RecyclerView.Adapter<GPLHRankingAdapter.ViewHolder>() {
    /**
     * The nested adapter is given this listener when it is created during a bind, so changing it
     * later does not reach rows that are already bound.
     */
    var mListener: OnListItemSelectListener?=null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }
    lateinit  var mlayoutManager: LinearLayoutManager
    var formattedDate: String? = null
    var gpLhRankingAdapterTwo: GPLHRankingAdapterTwo?=null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var  layout:LinearLayout?=null
        var  txtCount:TextView?=null
        var  txtVo:TextView?=null
        var  txtShg:TextView?=null
        var  txtBeneficiary:TextView?=null
        var  txtShgRank:TextView?=null
        var  txtVoRank:TextView?=null
        var img_rank: ImageView?=null
        var recyclerView: RecyclerView?=null
        init {
            layout = itemView.findViewById<LinearLayout>(R.id.layout)
            txtCount=itemView.findViewById<TextView>(R.id.txtCount)
            txtVo=itemView.findViewById<TextView>(R.id.txtVo)
            txtShg=itemView.findViewById<TextView>(R.id.txtShg)
            txtBeneficiary=itemView.findViewById<TextView>(R.id.txtBeneficiary)
            txtShgRank=itemView.findViewById<TextView>(R.id.txtShgRank)
            txtVoRank=itemView.findViewById<TextView>(R.id.txtVoRank)
            img_rank=itemView.findViewById<ImageView>(R.id.img_rank)
            recyclerView=itemView.findViewById<RecyclerView>(R.id.recyclerView)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item=list.get(position)
        // Stores the adapter index on the model itself, so an item handed on later carries the row
        // it came from.
        item.position=position

        holder.txtVo?.text=item.voName
        holder.txtCount?.text=item.count.toString()
        // A LinearLayoutManager can be attached to only one RecyclerView at a time, so each nested
        // list gets its own new instance on every bind.
        mlayoutManager = LinearLayoutManager(context)
        holder.recyclerView?.hasFixedSize()
        holder.recyclerView?.layoutManager = mlayoutManager
        holder.recyclerView?.itemAnimator = DefaultItemAnimator()
        setAdapter(item.gpConsolidationShg,holder)

        // Only even rows are painted grey. Because getItemViewType returns the position, a holder
        // is reused only for its own position, so an even row's grey never shows up on an odd row.
        // For example, rows 0 and 2 are grey, and rows 1 and 3 keep the layout's own background.
        if(position%2==0){
            holder.layout?.setBackgroundColor(ContextCompat.getColor(context,R.color.grey_200))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_ranking, parent, false)
        return ViewHolder(v)
    }

    private fun setAdapter(gpConsolidationShg: List<GpConsolidationShg>, holder: ViewHolder) {
        gpLhRankingAdapterTwo = GPLHRankingAdapterTwo(context, gpConsolidationShg)
        holder.recyclerView?.adapter = gpLhRankingAdapterTwo

        gpLhRankingAdapterTwo?.setListener(mListener)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions, and one
     * holder is created for every row index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
