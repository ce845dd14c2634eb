/*
 * Binds job card entries to cell_jobcard rows, filling in the SHG name, beneficiary, ward name,
 * ward number and rank for each position. The list is declared nullable, but getItemCount and
 * onBindViewHolder dereference it with !!, so a null list throws as soon as the RecyclerView asks
 * for the item count. Row clicks go to mListener, which must be set through setListener first.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.volevel.models.JobCardList

import com.brarevia.vprp.interfaces.OnListItemSelectListener

class SHGJobCardAdapter (val context: Activity, val list: List<JobCardList>?) :
    RecyclerView.Adapter<SHGJobCardAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.cell_jobcard, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val Jobitem = list!![position]

        holder.txt_shg!!.text = Jobitem.shgName
        holder.txt_beneficiary!!.text = Jobitem.beneficiary
        holder.txt_ward!!.text = Jobitem.wardName
        // Ward number and rank are passed through string templates, so values that are not Strings
        // can still be shown as text.
        holder.txt_wardNum!!.text = "${Jobitem.wardNum}"
        holder.txt_Rank!!.text = "${Jobitem.rank}"

        holder.layout!!.setOnClickListener {
            // Only the fixed string "Onclick" is sent with the layout id, not the tapped
            // JobCardList, so every row produces an identical call.
            mListener!!.onListItemSelected(R.id.layout, "Onclick")
        }
    }

    /**
     * Caches each row's child views once per inflation; a field is null where the layout lacks
     * that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_ward: TextView? = itemView.findViewById(R.id.txt_ward)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var txt_Rank: TextView? = itemView.findViewById(R.id.txt_Rank)


    }
}
