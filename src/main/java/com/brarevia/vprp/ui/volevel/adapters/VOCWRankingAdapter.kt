/*
 * Binds a nullable list of entitlement applications into ranking rows that show the SHG name, SHG
 * rank, VO rank and the work name found in the row's metadata. Two stored preference values
 * control the binding. "vo_num" decides whether the SHG rank is shown as "-", and "gp_count"
 * decides which pencil icon the VO-rank edit button gets and whether the edit clicks are wired.
 * Clicks go to the listener given to setListener as the view id plus the row's application, and
 * the listener is read at click time, so it may be set after binding.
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
 * The activity is used for inflation, drawable lookup and preference reads, and a null list is
 * treated as empty.
 */
class VOCWRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<VOCWRankingAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById<View>(R.id.layout) as LinearLayout?
        var txt_shg: TextView? = itemView.findViewById<View>(R.id.txt_shg) as TextView?
        var txt_demand: TextView? = itemView.findViewById(R.id.txt_demand)
        var txt_shgRank: TextView? = itemView.findViewById<View>(R.id.txt_shgRank) as TextView?
        var txt_voRank: TextView? = itemView.findViewById<View>(R.id.txt_voRank) as TextView?
        var img_editRank: ImageView? = itemView.findViewById<View>(R.id.img_editRank) as ImageView?
        var img_editLayout: ImageView? = itemView.findViewById<View>(R.id.img_editLayout) as ImageView?
        var img_editVoRank: ImageView? = itemView.findViewById<View>(R.id.img_editVoRank) as ImageView?
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows, so no position is ever bound against it.
        return if (list != null) list!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder,  position: Int) {
        val response = if (list != null) list!![position] else null
        holder.txt_shg?.text = response?.shgName
        // When the row's orgId as text equals the stored "vo_num", the SHG rank shows "-".
        // Otherwise a missing rank shows "0". For example, orgId 12 with vo_num "12" shows "-".
        if (VprpPreference.getInstance()?.getString(context, "vo_num") == response?.orgId.toString()) {
            holder.txt_shgRank?.text = "-"
        } else {
            if (response?.entApplRank != null) {
                holder.txt_shgRank?.text = response.entApplRank.toString()
            } else {
                holder.txt_shgRank?.text = "0"
            }
        }

        if (response?.entApplVoRank != null) {
            holder.txt_voRank?.text = response.entApplVoRank.toString()
        } else {
            holder.txt_voRank?.text = "0"
        }

        // Show the work name stored in the application's metadata
        try {
            // Every metadata entry is scanned, and if several have the key workName, the value of
            // the last one is what stays on screen.
            val metas = response?.metadata?.size ?: 0
            for (x in 0 until metas) {
                val response = response?.metadata?.get(x)
                val key = response?.metadataKey?.mdKeyName
                // equals on a nullable String returns false for a null key, so entries without a
                // key name are passed over.
                val value = key.equals("workName")
                if (value) {
                    if (holder.txt_demand != null) {
                        holder.txt_demand!!.text = response?.applMdValue
                    }
                }
            }
        } catch (e: Exception) {
            // An exception while reading metadata is only logged, and the icon and listener steps
            // below still run.
            Log.e("Exception", "" + e)
        }

        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gpCount != null) {
            // The count is compared as text, not as a number. "3" > "0" is true and gives the grey
            // pencil with no listeners attached, while "0" takes the else branch. When the
            // preference is null, neither icon is set.
            if (gpCount > "0") {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
            } else {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                // Listeners are attached only in this branch; the edit-rank listener is never cleared. A
                // recycled holder can keep it from an earlier row that referenced a different response.
                holder.img_editVoRank?.setOnClickListener {
                    if (mListener != null && response != null)
                        mListener!!.onListItemSelected(R.id.img_editVoRank, response)
                }
                // The beneficiary-layout button responds only when the application has at least
                // one beneficiary. Otherwise its listener is removed, so a recycled holder does
                // not keep one from an earlier row.
                if (!response?.beneficiaries.isNullOrEmpty()) {
                    holder.img_editLayout?.setOnClickListener {
                        if (mListener != null && response != null)
                            mListener!!.onListItemSelected(R.id.img_editLayout, response)
                    }
                } else {
                    holder.img_editLayout?.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_ranking_mncw, parent, false)
        return ViewHolder(view)
    }
}
