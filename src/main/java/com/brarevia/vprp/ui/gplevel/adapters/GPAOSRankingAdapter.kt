/*
 * Fills RecyclerView rows from a nullable list of EntitlementApplication records, showing each
 * record's VO, SHG, first beneficiary name and its "typeOfRequest" metadata value. Taps on the
 * edit and delete icons go to mListener along with the clicked view id and the record, so
 * setListener must be called before any tap reaches anything. On every bind, the delete icon's
 * image and click handler are chosen again from the "mc_count" preference, so a change to that
 * value shows once rows are rebound.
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

class GPAOSRankingAdapter(val context: Activity,
                          val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<GPAOSRankingAdapter.ViewHolder>() {

    /**
     * Stays null until setListener is called, and the click handlers reach it through ?. calls, so
     * taps do nothing while it is null.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never asked for a position in it.
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_gp_ranking_aos, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val applInfo = list?.get(position)
        if(applInfo != null) {
            // Only the first beneficiary's name is shown. With no beneficiaries, the name is
            // left blank and the edit tap handler removed.
            if(!applInfo.beneficiaries.isNullOrEmpty()) {
                holder.txt_beneficiary?.text = applInfo.beneficiaries?.get(0)?.bfyName
                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, applInfo)
                }
            } else {
                holder.txt_beneficiary?.text = ""
                holder.img_editLayout?.setOnClickListener(null)
            }
        }
        if(applInfo != null) {
            holder.txt_shg?.text = applInfo.shgName
        }
        if(applInfo != null) {
            holder.txt_vo?.text = applInfo.voName
        }
        if(applInfo != null) {
            try {
                // The loop checks every entry and does not stop at a match, so when several
                // entries carry the key "typeOfRequest", the last one's value is shown.
                for (i1 in 0 until (applInfo.metadata?.size ?: 0)) {
                    if (applInfo.metadata?.get(i1)?.metadataKey?.mdKeyName?.equals("typeOfRequest") == true) {
                        holder.txt_scheme?.text = applInfo.metadata?.get(i1)?.applMdValue
                    }
                }
            }
            catch(ex: Exception) {
                // Any exception from the scan is only logged, and binding goes on to the delete
                // icon below.
                Log.e("Exception", ""+ex)
            }
        }
        // Deleting is only offered while the stored count is not above "0"
        val mc_count = VprpPreference.getInstance()?.getString(context, "mc_count")
        if(mc_count != null) {
            if(mc_count.compareTo("0") > 0) {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                // The handler has to be cleared because a recycled holder may still carry the one
                // set for an earlier row.
                holder.img_delete?.setOnClickListener(null)
            }
            else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_delete?.setOnClickListener {
                    if (applInfo != null) {
                        mListener?.onListItemSelected(R.id.img_delete, applInfo)
                    }
                }
            }
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values. A
     * field is null when the inflated layout has no view with that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_vo: TextView?
        var txt_shg: TextView?
        var txt_beneficiary: TextView?
        var txt_scheme: TextView?
        var txt_vulnerablility: TextView?
        var img_editLayout: ImageView?
        var img_delete: ImageView?
        
        init {
            
            this.layout = itemView.findViewById(R.id.layout)
            this.txt_vo = itemView.findViewById(R.id.txt_vo)
            this.txt_shg = itemView.findViewById(R.id.txt_shg)
            this.txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)
            this.txt_scheme = itemView.findViewById(R.id.txt_scheme)
            this.txt_vulnerablility = itemView.findViewById(R.id.txt_vulnerablility)
            this.img_editLayout = itemView.findViewById(R.id.img_editLayout)
            this.img_delete = itemView.findViewById(R.id.img_delete)
        }
    }
}
