/*
 * Shows a ranking list of entitlement applications, one inflated cell per item, with the current
 * rank, last year's rank and the metadata value stored under "workName". On each bind it reads the
 * "vo_count" preference to decide whether the rank-edit and delete icons are active or greyed out.
 * Every click is passed to the listener as the clicked view's id together with that row's model.
 */
package com.brarevia.vprp.ui.shglevel.adapters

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

class SHGCWRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<SHGCWRankingAdapter.ViewHolder>() {
    /**
     * The listener is read when a click happens, not when a row is bound, so setting it after the
     * rows are shown still takes effect. While it is null, clicks do nothing.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Looks up each child view once per inflated cell, so rebinding a recycled row does not search
     * the view tree again. A missing id leaves its field null, and every later use skips it
     * through ?.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?

        var txt_demand: TextView?

        var txt_Rank: TextView?

        var txt_LastRank: TextView?

        var img_editRank: ImageView?

        var img_editLayout: ImageView?

        var img_delete: ImageView?

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_demand = itemView.findViewById(R.id.txt_demand)
            txt_Rank = itemView.findViewById(R.id.txt_Rank)
            txt_LastRank = itemView.findViewById(R.id.txt_LastRank)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }


    /**
     * A null list counts as zero rows, so onBindViewHolder never runs against a null list.
     */
    override fun getItemCount(): Int {
        return if (list != null) {
            list.size
        } else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position always falls below list.size, because getItemCount sets the range.
        val model: EntitlementApplication? = list?.get(position)
        // Rows whose model is null or has no beneficiaries get empty text and no listeners; their
        // icons are left as they were.
        if (model!=null && model.beneficiaries!= null && model.beneficiaries!!.isNotEmpty()) {
            holder.txt_Rank?.text =
                model.entApplRank.toString()
            holder.txt_LastRank?.text = model.lastYearRank.toString()
            try {
                // Case-sensitive match on "workName"; if several entries match, the last one wins,
                // and if none does, txt_demand is left empty.
                holder.txt_demand?.text = ""
                for (i in 0 until (model.metadata?.size ?: 0)) {
                    if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals(
                            "workName",
                            ignoreCase = false
                        )
                    ) {
                        holder.txt_demand?.text =
                            model.metadata?.get(i)?.applMdValue
                    }
                }
            }
            catch (e:Exception)
            {
                Log.e("Exception",""+e)
            }

            // When the preference is null, neither branch runs, so a recycled row keeps the icons
            // and edit/delete listeners from its previous bind.
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (voCount != null ) {
                // a non-zero VO count locks ranking edits and deletes
                if (voCount.compareTo("0") > 0) {
                    holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                    holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                    holder.img_editRank?.setOnClickListener(null)
                    holder.img_delete?.setOnClickListener(null)
                } else {
                    holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                    holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                    holder.img_editRank?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_editRank,
                            model
                        )
                    }
                    holder.img_delete?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_delete,
                            model
                        )
                    }
                }
            }

            // The row and edit-layout clicks are wired whatever the VO count is, so only the rank
            // edit and delete actions are locked.
            holder.layout?.setOnClickListener {
                mListener?.onListItemSelected(
                    R.id.layout,
                    model
                )
            }
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(
                    R.id.img_editLayout,
                    model
                )
            }
        } else {
            holder.txt_Rank?.text = ""
            holder.txt_LastRank?.text = ""
            holder.txt_demand?.text = ""
            holder.layout?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
            holder.img_editRank?.setOnClickListener(null)
            holder.img_delete?.setOnClickListener(null)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed so the cell gets its layout params, and attachToRoot stays false
        // because RecyclerView adds the view to the list itself.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.cell_entitlement_ranking_mncw, parent, false)
        return ViewHolder(view)
    }

}
