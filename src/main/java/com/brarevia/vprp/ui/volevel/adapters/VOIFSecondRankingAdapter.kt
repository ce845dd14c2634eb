/*
 * Binds entitlement applications into rows that show an application's department, activity and
 * support type, read from its metadata entries by key name. The stored "gp_count" preference
 * decides whether the delete icon is grey or active, and a non-empty beneficiary list turns on the
 * edit icon. Taps on either icon pass that icon's view id and the row's application to the
 * listener set through setListener, so the host tells delete from edit by id.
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

class VOIFSecondRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?): RecyclerView.Adapter<VOIFSecondRankingAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = list?.get(position)

        try
        {
            // A null metadata list gives a count of 0, and 0..-1 is an empty range, so the loop
            // body never runs.
            var metadata_count =  item?.metadata?.size ?: 0
            for (i in 0..metadata_count - 1){
                // Keys are matched exactly by name; if two entries share a key, the later entry's
                // value wins because each match overwrites the text.
                if(item?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("department")){
                    holder.txt_department?.text = (item?.metadata?.get(i)?.applMdValue)
                }
                if(item?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("activity")){
                    holder.txt_activity?.text = (item?.metadata?.get(i)?.applMdValue)
                }
                if(item?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("typeOfSupport")){
                    holder.txt_type?.text = (item?.metadata?.get(i)?.applMdValue)
                }
            }
        }catch (e : Exception){
            // Any exception while reading metadata is logged, and binding then goes on to the
            // delete and edit icons.
            Log.e("Exception", ""+e)
        }

        var gpCount = VprpPreference.getInstance()?.getString(context,"gp_count")
        // Once forwarded to the GP level the entry can no longer be deleted
        if(gpCount != null){
            // This is a string comparison: "5" or "10" sorts after "0" and greys the icon without
            // attaching a click handler, while "0" shows the active icon.
            if(gpCount.compareTo("0") > 0){

                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))


            }else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                // The handler captures this row's item at bind time, so a recycled view gets a
                // fresh handler on each bind that reaches this branch.
                holder.img_delete?.setOnClickListener {
                    if (item != null) {
                        mListener?.onListItemSelected(R.id.img_delete, item)
                    }
                }
            }
        }


        var beneficiaryList = false
        // True only when beneficiaries exist and are non-empty; otherwise the edit icon's
        // listener is cleared.
        beneficiaryList = !item?.beneficiaries.isNullOrEmpty() && item?.beneficiaries?.isNotEmpty()!!
        if(beneficiaryList){
            holder.img_editLayout?.setOnClickListener {
                if (item != null) {
                    mListener?.onListItemSelected(R.id.img_editLayout,item)
                }
            }
        }else{
            holder.img_editLayout?.setOnClickListener(null)
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.cell_livelihood_vo_ranking_second_if, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds the row's views, looked up once when the row is inflated; the fields are nullable and
     * every use goes through ?.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_type: TextView? = itemView.findViewById(R.id.txt_type)
        var txt_activity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txt_department: TextView? = itemView.findViewById(R.id.txt_department)
        var img_editLayout : ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete : ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
