/*
 * Shows entitlement applications as rows inflated from cell_entitlement_gp_ranking_pm, each with
 * its shgName, voName and the name of its first beneficiary. A caller registers an
 * OnListItemSelectListener through setListener. Tapping a row's edit icon then passes
 * R.id.img_editLayout and that row's application to the listener. A null list is treated as an
 * empty one.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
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

class GPPMRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) : RecyclerView.Adapter<GPPMRankingAdapter.ViewHolder>(){

    var formattedDate : String? = null

    var mListener: OnListItemSelectListener? = null
    /**
     * The listener is read when the icon is tapped, not when the row is bound, so setting or
     * replacing it after rows are shown still takes effect.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never reached with a null list.
        return if (list != null) list.size else  0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pendingListModel  = list?.get(position)

        // The first beneficiary is shown and the row becomes editable only when there is one
        if (pendingListModel?.beneficiaries?.isNotEmpty() == true) {
            holder.txt_beneficiary?.text = pendingListModel.beneficiaries?.get(0)?.bfyName
            holder.img_editLayout?.setOnClickListener( View.OnClickListener {
                if (mListener != null) mListener!!.onListItemSelected(
                    R.id.img_editLayout, pendingListModel)
            })
        } else {
            // Rows are recycled, so both the name and the click listener are cleared here.
            // Otherwise a row without beneficiaries would keep the name and edit action of the
            // application it showed last.
            holder.txt_beneficiary?.text = null
            holder.img_editLayout?.setOnClickListener(null)
        }

        holder.txt_shg?.text = pendingListModel?.shgName
        holder.txt_vo?.text = pendingListModel?.voName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cell_entitlement_gp_ranking_pm, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once, when a row is inflated. A field stays null if the layout has
     * no view with that id, and the safe calls in onBindViewHolder allow for that.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_shg: TextView?
        var txt_vo: TextView?

        var txt_Rank: TextView?
        var txt_beneficiary: TextView?

        var img_editRank: ImageView?
        var img_editLayout: ImageView?
        var img_delete: ImageView?

        init {

            txt_shg = itemView.findViewById(R.id.txt_shg)
            txt_vo = itemView.findViewById(R.id.txt_vo)

            txt_Rank = itemView.findViewById(R.id.txt_Rank)
            txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)

            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)


            layout = itemView.findViewById(R.id.layout)
        }
    }
}
