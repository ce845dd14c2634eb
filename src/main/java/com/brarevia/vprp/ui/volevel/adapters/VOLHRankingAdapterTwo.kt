/*
 * Shows one row per VOConsolidationMember with the member name, an SHG rank and a VO rank, and
 * sends row taps to an optional OnListItemSelectListener. Binding stamps each item with this
 * adapter's listPos before it can reach the listener. The VO rank is made tappable only when a
 * count string stored in preferences passes a text comparison.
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
import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember

import unnamed.VprpPreference

class VOLHRankingAdapterTwo(
    val context: Activity,
    val list: List<VOConsolidationMember>,
    val listPos: Int
) : RecyclerView.Adapter<VOLHRankingAdapterTwo.ViewHolder>() {
    /**
     * Stays null until setListener is called, and every click handler calls it with ?. so taps
     * before then do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shgList = list[position]
        // Written on every bind, so the item handed to the listener always carries the listPos
        // this adapter was built with.
        shgList.listPosition = listPos
        holder.txtMember?.text = shgList.memberName
        Log.d("checkingSHGRANk", "${shgList.shgRank} ${shgList.shgRank23}")
        // A positive shgRank23 wins over shgRank: shgRank23 = 2 shows "2", while shgRank23 = 0 or
        // null falls back to shgRank.
        if (shgList.shgRank23 != null && shgList.shgRank23!! > 0)
            holder.txtShgRank?.text = shgList.shgRank23.toString()
        else
            holder.txtShgRank?.text = shgList.shgRank.toString()
        holder.txtVoRank?.text = shgList.voRank.toString()
        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, shgList)
        }
        // The count is read as a String, so the check below compares text, not numbers.
        val cnt = (VprpPreference.getInstance()?.getString(context, "gp_count"))
        Log.d("checkingGPCount", cnt.toString())
        // VO rank is clickable only while the stored GP count does not sort above "0"
        if (cnt != null && cnt <= "0") {
            holder.txtVoRank?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtVoRank, shgList)
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(
            R.layout.cell_vo_lh_ranking_two,
            parent, false
        )
        return ViewHolder(v)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_rank: ImageView? = null
        var txtMember: TextView? = null
        var txtShgRank: TextView? = null
        var txtVoRank: TextView? = null
        var layout: LinearLayout? = null

        init {

            txtMember = itemView.findViewById(R.id.txtMember)
            txtShgRank = itemView.findViewById(R.id.txtShgRank)
            txtVoRank = itemView.findViewById(R.id.txtVoRank)
            layout = itemView.findViewById(R.id.layout)
        }
    }

    /**
     * Stable ids are simply positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a holder created for one position is only reused for
     * that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
