/*
 * Shows each EntitlementApplication as one list row with the first beneficiary's name, two-letter
 * initials, household head and ward number. When the beneficiary has no ward number, the ward
 * number comes from the application's metadata instead. onCreateViewHolder inflates the row layout
 * and ViewHolder looks up its views once. onBindViewHolder then fills those views for each
 * position and wires the edit and delete icons to mListener. The icons are wired only when the
 * stored "gp_count" preference allows it.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.util.Log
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

import java.util.Locale

import unnamed.VprpPreference

class NonSHGSummaryAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<NonSHGSummaryAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Read when an icon is tapped, not when the row is bound, so setListener takes effect even
     * after rows are shown. While it is null, taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null

    fun setListener(listButtonListener: OnListItemSelectListener?) {
        mListener = listButtonListener
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        val applbfyListsize = item?.beneficiaries?.size
        // When the item's beneficiary count equals the adapter's row count, the name and initials are
        // taken from the first beneficiary, as in the other branch. A null
        // beneficiaries list makes both sides differ only if the list is non-null.
        if (applbfyListsize == list?.size) {
            holder.txt_beneficiary?.text = item?.beneficiaries?.firstOrNull()?.bfyName
            holder.memberintial?.text = item?.beneficiaries?.firstOrNull()?.bfyName?.let { bfyName ->
                if (bfyName.length >= 2) {
                    // For example, "ravi" becomes "RA", using the device's default locale.
                    bfyName.substring(0, 2).uppercase(Locale.getDefault())
                } else {
                    bfyName.uppercase(Locale.getDefault())
                }
            }
        } else {
            holder.txt_beneficiary?.text = item?.beneficiaries?.get(0)?.bfyName
            // A missing item, beneficiaries list or first name counts as length 0. Unlike the
            // branch above, a name of exactly two characters is uppercased whole rather than cut,
            // with the same result.
            holder.memberintial?.text = if ((item?.beneficiaries?.firstOrNull()?.bfyName?.length ?: 0) > 2) {
                item?.beneficiaries?.firstOrNull()?.bfyName?.substring(0, 2)?.uppercase(Locale.getDefault())
            } else {
                item?.beneficiaries?.firstOrNull()?.bfyName?.uppercase(Locale.getDefault())
            }
        }
        // The household head always comes from the first beneficiary, whichever branch above ran.
        holder.txt_household?.text = item?.beneficiaries?.get(0)?.bfyHhHead

        // Uses the first beneficiary's ward number whenever it is set.
        if(item?.beneficiaries?.get(0)?.bfyWardNo != null) {
            holder?.txt_wardNum?.text = item?.beneficiaries?.get(0)?.bfyWardNo.toString()
        } else{
            // Fall back to the ward number stored in the application metadata
            try {
                // Every metadata entry is checked, so if several have the key "wardNumber", the
                // last one wins.
                for (id in 0 until (item?.metadata?.size ?: 0)) {
                    // A null key name compares unequal, and the match is case-sensitive.
                    if (item?.metadata?.get(id)?.metadataKey?.mdKeyName.equals("wardNumber")) {
                        holder?.txt_wardNum?.text = item?.metadata?.get(id)?.applMdValue
                    }
                }
            } catch (e: java.lang.Exception) {
                // A failure here is only logged, and the rest of the row is still bound.
                Log.e("Exception", "" + e)
            }
        }

        val gpCount = VprpPreference.instance?.getString(context, "gp_count")
        // This is a string comparison, not a numeric one. "0", "" and "-1" pass, but "1" and "00"
        // do not, because "00" sorts after its prefix "0".
        if (gpCount != null && gpCount <= "0") {
            holder.img_delete?.setOnClickListener {
                // Passes the view id along with the item so the listener can tell delete from
                // edit.
                item?.let { it1 -> mListener?.onListItemSelected(R.id.img_delete, it1) }
            }
            holder.img_editLayout?.setOnClickListener {
                item?.let { it1 -> mListener?.onListItemSelected(R.id.img_editLayout, it1) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_non_shg_summary, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each field is nullable, so a view id missing from the layout leaves it null, and the ?.
     * calls in onBindViewHolder skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_household: TextView? = itemView.findViewById(R.id.txt_household)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)
        /**
         * Bound to the view id img_edit, while clicks report R.id.img_editLayout.
         */
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_edit)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
