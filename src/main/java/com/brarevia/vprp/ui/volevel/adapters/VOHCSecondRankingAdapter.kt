/*
 * Binds entitlement applications to ranking rows whose name text is the health scheme value read
 * from each application's metadata. onCreateViewHolder inflates the row, ViewHolder finds its four
 * views, and onBindViewHolder fills the name and connects the row, delete icon and edit-layout
 * icon to the listener given through setListener. The delete icon's look and handler depend on the
 * stored "gp_count" preference string. The edit-layout icon only responds when the application has
 * at least one beneficiary.
 */
package com.brarevia.vprp.ui.volevel.adapters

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

class VOHCSecondRankingAdapter (val context: Activity, val list: List<EntitlementApplication>?)
    : RecyclerView.Adapter<VOHCSecondRankingAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_entitlement_vo_ranking_second_hc, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        var item = list?.get(position)
        var isNewList = false
        try {
            // The match is exact and case-sensitive. If "healthScheme" occurs more than once, the
            // last entry's value is shown.
            for (j in 0 until (item?.metadata?.size ?: 0)) {
                if (item?.metadata?.get(j)?.metadataKey?.mdKeyName.equals("healthScheme")) {
                    holder.txt_name?.text = item?.metadata?.get(j)?.applMdValue
                }
            }

        } catch (ex: Exception) {
            Log.e("Exception", "" + ex)
        }




        var gpCount: String? = null

        // The preference is read again on every bind. When it is null, the delete icon's drawable
        // and handler are not touched here.
        gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")

        // Deleting is only offered while the stored GP count is not above "0"
        if (gpCount != null) {
            // String compareTo is lexicographic, not numeric: "1" and "05" both compare above "0"
            // and get the grey icon with no handler set, while exactly "0" gets the active icon
            // and a click handler.
            if (gpCount.compareTo("0") > 0) {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
            } else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_delete?.setOnClickListener(View.OnClickListener {
                    if (item != null) {
                        mListener?.onListItemSelected(R.id.img_delete, item)
                    }
                })
            }
        }

        // The row click is wired for every bind, whatever the beneficiary state, but it only
        // reaches the listener when the item is non-null.
        holder.layout?.setOnClickListener(View.OnClickListener {
            if (item != null) {
                mListener?.onListItemSelected(R.id.layout, item)
            }
        })
        if(item!=null && item.beneficiaries!= null && item.beneficiaries!!.isNotEmpty()){
            isNewList=true
        }
        if (isNewList) {
            holder.img_editLayout?.setOnClickListener {
                // The item!! here cannot throw, because isNewList is true only when item was
                // non-null.
                mListener?.onListItemSelected(R.id.img_editLayout, item!!)
            }

        } else {
            // Clearing the handler stops a recycled holder from keeping the edit action of a
            // previous row that had beneficiaries.
            holder.img_editLayout?.setOnClickListener(null)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout = itemView.findViewById<LinearLayout>(R.id.layout)
        var txt_name = itemView.findViewById<TextView>(R.id.txt_name)
        var img_editLayout = itemView.findViewById<ImageView>(R.id.img_editLayout)
        var img_delete = itemView.findViewById<ImageView>(R.id.img_delete)

    }
}
