/*
 * Binds each EntitlementApplication in a nullable list to a cell_entitlement_vo_ranking_mniw row,
 * showing the first beneficiary's name, member count, SHG name, SHG rank and VO rank.
 * onCreateViewHolder inflates the cell, and ViewHolder looks its views up once. onBindViewHolder
 * then fills them for each position, reading "vo_num" and "gp_count" from VprpPreference to choose
 * the SHG rank text and whether the VO rank pencil is active. Edit taps go to mListener, so
 * nothing happens on a tap until setListener has supplied one.
 */
package com.brarevia.vprp.ui.volevel.adapters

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

import unnamed.VprpPreference

class VOMNIWRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?, val count: String
) : RecyclerView.Adapter<VOMNIWRankingAdapter.ViewHolder>() {
    /**
     * Receives taps as a pair of view id and item; while it is null, the clicks wired in
     * onBindViewHolder do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is never called for it.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val mData: EntitlementApplication? = list?.get(position)
// Name and edit click are set only when at least one beneficiary exists; a row without one
// shows no name and has no edit click.
if (mData?.beneficiaries?.isNotEmpty() == true) {
    if (holder.txt_name != null) {
        holder.txt_name!!.text = mData.beneficiaries?.get(0)?.bfyName
    }
    if (holder.img_editLayout != null) {
        holder.img_editLayout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_editLayout, mData)
        }
    }
} else {
    // Holders are reused across positions, so the name and edit click left from an earlier row are
    // cleared here.
    holder.txt_name?.text = ""
    holder.img_editLayout?.setOnClickListener(null)
}
        if (holder.txt_noOfMems != null) {
            // The string template prints a null count, or a null item, as the text "null".
            holder.txt_noOfMems?.text = "${mData?.count}"
        }
        if (holder.txt_shg != null) {
            holder.txt_shg?.text = mData?.shgName
        }

        // The VO's own row shows no SHG rank
        if (VprpPreference.getInstance()?.getString(context, "vo_num") == "${mData?.orgId}"){
            // The match compares strings, so an orgId of 12 matches a stored "12" but not "012".
            if (holder.txt_shgRank != null) {
                holder.txt_shgRank?.setText("-")
            }
        }else{
        // Any other row shows its entApplRank, or "0" when that is null, so an unranked row and a
        // row ranked 0 look the same.
        if (mData?.entApplRank != null) {
            if (holder.txt_shgRank != null) {
                holder.txt_shgRank?.setText("${mData?.entApplRank}")
            }
        } else {
            if (holder.txt_shgRank != null) {
                holder.txt_shgRank?.setText("0")
            }
        }
        }
        // The VO rank follows the same null-to-"0" rule, with no exception for the VO's own row.
        if (mData?.entApplVoRank != null) {
            if (holder.txt_voRank != null) {
                holder.txt_voRank?.setText("${mData?.entApplVoRank}")
            }
        } else {
            if (holder.txt_voRank != null) {
                holder.txt_voRank?.setText("0")
            }
        }
        // Once a GP count exists, VO rank editing is disabled
        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gpCount != null) {
            // compareTo is lexicographic, not numeric: "3" and "10" are above "0" and grey the
            // pencil, while "0", "" or "-1" fall to the else branch and leave it editable.
            if (gpCount.compareTo("0") > 0
            ) {
                if (holder.img_editVoRank != null) {
                    holder.img_editVoRank?.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.pencil_grey_bg
                        )
                    )
                }
            } else {
                // The VO-rank click is attached only in this branch; when gp_count is null, the
                // icon and click are left as they were.
                if (holder.img_editVoRank != null) {
                    holder.img_editVoRank?.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.pencil_bg
                        )
                    )
                }
                if (holder.img_editVoRank != null) {
                    holder.img_editVoRank?.setOnClickListener {
                        if (mData != null) {
                            mListener?.onListItemSelected(R.id.img_editVoRank, mData)
                        }
                    }
                }
            }

        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_ranking_mniw, parent, false)
        return ViewHolder(view)
    }


    /**
     * Each view is looked up once per inflated cell; a missing id leaves its field null, and the
     * binding skips null views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_shgRank: TextView? = itemView.findViewById(R.id.txt_shgRank)
        var txt_noOfMems: TextView? = itemView.findViewById(R.id.txt_noOfMems)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var txt_Rank: TextView? = itemView.findViewById(R.id.txt_Rank)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_editVoRank: ImageView? = itemView.findViewById(R.id.img_editVoRank)

    }
}
