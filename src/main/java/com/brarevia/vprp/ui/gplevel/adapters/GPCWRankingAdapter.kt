/*
 * Fills RecyclerView rows from a nullable list of EntitlementApplication records, showing each
 * record's SHG, VO, GP rank and VO rank, with its "workName" metadata value as the demand text.
 * Taps on the VO-rank edit and edit-layout icons go to mListener with the clicked view id and the
 * record, so setListener must be called first for them to reach anything. The VO-rank edit icon is
 * enabled or greyed from the "mc_count" preference, which is read on each bind. The edit-layout
 * tap depends only on the record having at least one beneficiary.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication

import unnamed.VprpPreference

class GPCWRankingAdapter(val context: Activity,
                         val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<GPCWRankingAdapter.ViewHolder>() {

    /**
     * Null until setListener is called; while it is null, the ?. calls below mean taps call
     * nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    override fun getItemCount(): Int {
        // A null list gives zero rows, so no position is ever bound for it.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_gp_ranking_mncw, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val applInfo = list?.get(position)
        if(applInfo != null) {
            holder.txt_shg?.text = applInfo.shgName
        }
        if(applInfo != null) {
            holder.txt_vo?.text = applInfo.voName
        }
        if(applInfo != null) {
            // A missing rank is shown as "0", so it looks the same as a stored rank of zero.
            if(applInfo.entApplGpRank != null) {
                holder.txt_gpRank?.text = applInfo.entApplGpRank.toString()
            }
            else {
                holder.txt_gpRank?.text = "0"
            }
        }
        if(applInfo != null) {
            if(applInfo.entApplVoRank != null) {
                holder.txt_voRank?.text = applInfo.entApplVoRank.toString()
            }
            else {
                holder.txt_voRank?.text = "0"
            }
        }
        // This placeholder is set before the scan so that a record without a "workName" entry, or
        // a recycled row, shows it instead of text left over from another record.
        holder.txt_demand?.text = "Demand"
        if(applInfo != null) {
            try {
                // The scan does not stop at a match, so when several "workName" entries exist, the
                // last one's value is shown.
                for (i2 in 0 until (applInfo.metadata?.size ?: 0)) {
                    if (applInfo.metadata?.get(i2)?.metadataKey?.mdKeyName?.equals("workName") == true) {
                        holder.txt_demand?.text = applInfo.metadata?.get(i2)?.applMdValue
                    }
                }
            }
            catch(ex: Exception) {
                // A failure during the scan is only logged, and binding carries on with the rank
                // edit icon.
                Log.e("Exception", ""+ex)
            }
        }
        // Rank editing is only offered while the stored count is not above "0"
        val mc_count = VprpPreference.getInstance()?.getString(context, "mc_count")
        if(mc_count != null) {
            if(mc_count.compareTo("0") > 0) {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                // The handler is cleared because a recycled holder may still hold the one from a
                // row where editing was enabled.
                holder.img_editVoRank?.setOnClickListener(null)
            }
            else {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_editVoRank?.setOnClickListener {
                    if (applInfo != null) {
                        mListener?.onListItemSelected(R.id.img_editVoRank, applInfo)
                    }
                }
            }
        }
        // Only records with at least one beneficiary get an edit-layout handler. Others have it
        // cleared, so a recycled row cannot forward a tap for a different record.
        if(applInfo != null){
            if(!applInfo.beneficiaries.isNullOrEmpty()) {
                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, applInfo)
                }
            } else {
                holder.img_editLayout?.setOnClickListener(null)
            }
        }
    }

    /**
     * Finds each child view once, when the holder is created. Any field is null if the inflated
     * layout lacks a view with that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_shg: TextView?
        var txt_vo: TextView?
        var txt_demand: TextView?
        var txt_gpRank: TextView?
        var txt_voRank: TextView?
        var img_editRank: ImageView?
        var img_editLayout: ImageView?
        var img_editVoRank: ImageView?
        
        init {
            
            this.layout = itemView.findViewById(R.id.layout)
            this.txt_shg = itemView.findViewById(R.id.txt_shg)
            this.txt_vo = itemView.findViewById(R.id.txt_vo)
            this.txt_gpRank = itemView.findViewById(R.id.txt_gpRank)
            this.txt_voRank = itemView.findViewById(R.id.txt_voRank)
            this.txt_demand = itemView.findViewById(R.id.txt_demand)
            this.img_editRank = itemView.findViewById(R.id.img_editRank)
            this.img_editLayout = itemView.findViewById(R.id.img_editLayout)
            this.img_editVoRank = itemView.findViewById(R.id.img_editVoRank)
        }
    }
}
