/*
 * Binds a list of EntitlementApplication into ranking rows, and a null list gives zero rows. For
 * each row it scans the application's metadata entries and fills sector, social issue and fund
 * text by key name, with a two-letter uppercase initial taken from the sector. Delete taps reach
 * the listener only when the "gp_count" preference is present and sorts at or below "0" as a
 * string. Edit taps reach it only when the application has beneficiaries.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication

import timber.log.Timber

import unnamed.VprpPreference

class VOSDPRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<VOSDPRankingAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = list?.get(position)
        try {
            // Every entry is checked against all three keys, so if a key repeats, the last
            // matching entry wins. equals on a null key name returns false, so entries without a
            // key are skipped.
            for (i in 0 until (obj?.metadata?.size ?: 0)) {
                if (obj?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("sector")) {
                    holder.txt_sector?.text = obj?.metadata?.get(i)?.applMdValue
                    // Example: "Health" gives "HE". A value shorter than two characters makes
                    // substring throw, which ends the loop at that entry.
                    holder.memberintial?.text = obj?.metadata?.get(i)?.applMdValue?.substring(0, 2)?.uppercase()
                }
                if (obj?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("socialIssue")) {
                    holder.txt_issue?.text = obj?.metadata?.get(i)?.applMdValue
                }
                if (obj?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("fundRequired")) {
                    holder.txt_fund?.text = obj?.metadata?.get(i)?.applMdValue
                }
            }
        } catch (e: Exception) {
            // The failure is only logged. Entries after the failing one are not applied, but the
            // listener setup below still runs.
            Timber.tag("Exception").d("" + e)
        }

        val vprpPreference = VprpPreference.getInstance()
        val status = vprpPreference?.getString(context, "gp_count")

        if (status != null && status.compareTo("0") <= 0) {
            holder.img_delete?.setOnClickListener {
                // obj is nullable here, so the listener is only called when an item is present.
                if (obj != null)
                    this@VOSDPRankingAdapter.mListener?.onListItemSelected(R.id.img_delete, obj)

            }
        }

        if (obj?.beneficiaries?.isNotEmpty() == true) {
            holder.img_editLayout?.setOnClickListener {
                this@VOSDPRankingAdapter.mListener?.onListItemSelected(R.id.img_editLayout, obj)
            }
        } else {
            // Clearing the listener keeps a recycled row from carrying over the previous
            // application's edit action.
            holder.img_editLayout?.setOnClickListener(null)
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_sdp_ranking, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_sector: TextView? = itemView.findViewById(R.id.txt_sector)
        var txt_issue: TextView? = itemView.findViewById(R.id.txt_issue)
        var txt_fund: TextView? = itemView.findViewById(R.id.txt_fund)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
