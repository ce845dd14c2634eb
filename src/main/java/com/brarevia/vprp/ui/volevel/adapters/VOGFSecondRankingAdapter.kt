/*
 * Binds a list of entitlement applications to ranking rows, showing each application's beneficiary
 * summary, member count, rank, and the department and activity values from its metadata.
 * onCreateViewHolder inflates the row layout, the nested ViewHolder looks up its views once, and
 * onBindViewHolder fills them for each position. Clicks on the edit-layout icon, the row, the
 * edit-rank icon and the delete icon go to the listener set through setListener. Each click passes
 * the clicked view's id and the bound application, and nothing happens while no listener is set.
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

/**
 * A null list is treated as empty, so getItemCount returns 0 and no rows are bound.
 */
class VOGFSecondRankingAdapter(val context: Activity,val list : List<EntitlementApplication>?)
    : RecyclerView.Adapter<VOGFSecondRankingAdapter.ViewHolder>() {

    /**
     * Click lambdas read this field when the click happens, not at bind time, so a listener set
     * later also applies to rows that are already bound.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_livelihood_vo_ranking_second_gf, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        var item = list?.get(position)
        // The name, member count and the two row-level click handlers are set only when the
        // application has at least one beneficiary. Otherwise these views are cleared and the two
        // row-level click handlers are removed.
        if(item?.beneficiaries != null && item.beneficiaries!!.isNotEmpty()) {
                if(item.beneficiaries?.size!! > 1){
                    // With three beneficiaries, this shows the first beneficiary's name followed
                    // by " and 2 others".
                    holder.txt_name?.text  = item.beneficiaries!![0].bfyName + " and ${(item.beneficiaries?.size)?.minus(1)} others"
                }else{
                    holder.txt_name?.text  = item.beneficiaries!![0].bfyName
                }
            // The count is the full number of beneficiaries, including the one named above.
            holder.txt_noOfMems?.text  = item.beneficiaries?.size.toString()
            holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, item)
            }

            holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, item)
            }

        } else {
            holder.txt_name?.text  = ""
            holder.txt_noOfMems?.text  = ""
            holder.img_editLayout?.setOnClickListener(null)
            holder.layout?.setOnClickListener(null)
        }
        // The rank goes through toString on a nullable receiver, so a null item or rank shows the
        // text "null".
        holder.txt_rank?.text  = item?.entApplRank.toString()
        try {
            // Every metadata entry is scanned. If a key appears more than once, the last match
            // wins. The match is exact and case-sensitive, and a null key name never matches.
            for (j in 0 until (item?.metadata?.size ?: 0)) {
                if (item?.metadata?.get(j)?.metadataKey?.mdKeyName.equals("department")) {
                    holder.txt_department?.text  = item?.metadata?.get(j)?.applMdValue
                }
                if (item?.metadata?.get(j)?.metadataKey?.mdKeyName.equals("activity")) {
                    holder.txt_activity?.text  = item?.metadata?.get(j)?.applMdValue
                }
            }
        } catch (ex: Exception) {
            // An exception while reading metadata is only logged, and the rest of the row is still
            // bound.
            Log.e("Exception", "" + ex)
        }

        VprpPreference.getInstance()?.getString(context, "vo_count")
        holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
        holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))


        // Unlike the row and edit-layout handlers, these two are set whether or not there are
        // beneficiaries, and they only fire for a non-null item.
        holder.img_editRank?.setOnClickListener(View.OnClickListener {
            if (item != null) {
                mListener?.onListItemSelected(R.id.img_editRank, item)
            }
        })
        holder.img_delete?.setOnClickListener(View.OnClickListener {
            if (item != null) {
                mListener?.onListItemSelected(R.id.img_delete, item)
            }
        })

    }


        /**
         * Looks up each view once per inflated row, so later binds reuse the references instead of
         * searching the view hierarchy again.
         */
        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var layout = itemView.findViewById<LinearLayout>(R.id.layout)
            var txt_name = itemView.findViewById<TextView>(R.id.txt_name)
            var txt_rank = itemView.findViewById<TextView>(R.id.txt_rank)
            var txt_activity = itemView.findViewById<TextView>(R.id.txt_activity)
            var txt_department = itemView.findViewById<TextView>(R.id.txt_department)
            var txt_noOfMems = itemView.findViewById<TextView>(R.id.txt_noOfMems)
            var img_editRank = itemView.findViewById<ImageView>(R.id.img_editRank)
            var img_editLayout = itemView.findViewById<ImageView>(R.id.img_editLayout)
            var img_delete = itemView.findViewById<ImageView>(R.id.img_delete)

        }
    }
