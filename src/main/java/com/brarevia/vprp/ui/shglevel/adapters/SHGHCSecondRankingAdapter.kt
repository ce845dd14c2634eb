/*
 * Binds EntitlementApplication records into cell_entitlement_ranking_second_hc rows and shows each
 * record's "healthScheme" metadata value as its text. Taps on the row, on the edit icon and, when
 * allowed, on the delete icon go to the listener given by setListener, together with the row's
 * record. Whether delete is clickable depends on a "vo_count" string that is read from
 * VprpPreference on each bind. onBindViewHolder first clears the text and the listeners, so a
 * recycled row never keeps the previous record's state.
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

class SHGHCSecondRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<SHGHCSecondRankingAdapter.ViewHolder>() {
    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        var count = 0
        count = if (list != null) list.size else 0
        return count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val dataModel = list?.get(position)
        // The reset covers rows whose record is null or has no beneficiaries, because the branch
        // below leaves those rows untouched.
        holder.txt_name?.text = null
        holder.layout?.setOnClickListener(null)
        holder.img_editLayout?.setOnClickListener(null)
        holder.img_delete?.setOnClickListener(null)
        if (dataModel != null  && !dataModel.beneficiaries.isNullOrEmpty()

        ) {
            try {
                // If several metadata entries carry the healthScheme key, the last one wins. An
                // exception is only logged, and binding goes on to the delete and click setup.
                for (ff in 0 until (dataModel.metadata?.size ?: 0)) {

                    val key = dataModel.metadata?.get(ff)?.metadataKey?.mdKeyName

                    // Kotlin's equals on a nullable String returns false for a null key, so
                    // entries without a key name are skipped.
                    if (key.equals("healthScheme")) {
                        holder.txt_name?.text = dataModel.metadata?.get(ff)?.applMdValue
                    }
                }

            } catch (ex: Exception) {
                Log.e("Exception", "" + ex)
            }
            val voCount: String? =
                VprpPreference.getInstance()?.getString(context, "vo_count")
            // The comparison is lexicographic on strings, so "3" or "12" gives the grey icon with
            // no delete listener, while "0" or an empty string gives delete_bg and a working
            // listener. If voCount is null, the delete listener stays cleared from the reset
            // above.
            if (voCount != null) {
                if (voCount > "0") {
                    holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                } else {
                    holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                    holder.img_delete?.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_delete, dataModel)
                    }
                }
            }
            holder.layout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, dataModel)
            }

            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, dataModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView: View =
            LayoutInflater.from(context).inflate(R.layout.cell_entitlement_ranking_second_hc, parent, false)
        return ViewHolder(layoutView)
    }

    /**
     * The views are looked up once per holder and kept nullable, so a layout without one of these
     * ids is skipped by the safe calls in onBindViewHolder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_name: TextView? = null
        var layout: LinearLayout? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }

}
