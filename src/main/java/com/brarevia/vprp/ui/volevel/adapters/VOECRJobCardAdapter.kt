/*
 * Binds a nullable list of job cards into rows that show the SHG name, beneficiary, ward number,
 * SHG rank and VO rank as text. Tapping a row's layout sends R.id.layout with the fixed string
 * "Onclick" to the listener set through setListener. The receiver therefore learns that some row
 * was tapped, but not which row or which job card.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.volevel.models.JobCardList

class VOECRJobCardAdapter(val context: Activity, val list: List<JobCardList>?) : RecyclerView.Adapter<VOECRJobCardAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById<View>(R.id.layout) as LinearLayout?
        var txt_shg: TextView? = itemView.findViewById<View>(R.id.txt_shg) as TextView?
        var txt_beneficiary: TextView? = itemView.findViewById<View>(R.id.txt_beneficiary) as TextView?
        var txt_wardNum: TextView? = itemView.findViewById<View>(R.id.txt_wardNum) as TextView?
        var txt_shgRank: TextView? = itemView.findViewById<View>(R.id.txt_shgRank) as TextView?
        var txt_voRank: TextView? = itemView.findViewById<View>(R.id.txt_voRank) as TextView?
    }

    override fun getItemCount(): Int {
        // Returning 0 for a null list keeps the list!! in onBindViewHolder from ever being reached
        // without a list.
        return if (list != null) list!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = list!![position]
        holder.txt_shg?.text = response.shgName
        holder.txt_beneficiary?.text = response.beneficiary
        holder.txt_wardNum?.text = response.wardNum.toString()
        holder.txt_shgRank?.text = response.shgRank.toString()
        holder.txt_voRank?.text = response.voRank.toString()

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // mListener is checked at click time, so taps made before setListener is called do
        // nothing.
        holder.layout?.setOnClickListener {
            if (mListener != null)
                mListener!!.onListItemSelected(R.id.layout, "Onclick")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_vo_jobcard, parent, false)
        return ViewHolder(view)
    }
}
