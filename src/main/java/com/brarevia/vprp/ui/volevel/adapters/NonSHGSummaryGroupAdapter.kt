/*
 * Binds each entitlement application into a row of the non-SHG group summary list: the first
 * beneficiary's name with a count of the others, plus the ward number and activity read from the
 * application's metadata. onCreateViewHolder inflates the row and ViewHolder looks up its views
 * once, while onBindViewHolder fills them for each position. On every bind, the "gp_count"
 * preference decides whether edit and delete are greyed out or forwarded to the listener given to
 * setListener.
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

/** View Details- Non SHG Group adapter */
public class NonSHGSummaryGroupAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<NonSHGSummaryGroupAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener

    }

    override fun getItemCount(): Int {
        // The list must be non-null here.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list!![position]

        // With three beneficiaries this shows the first name followed by " and 2 others". At least
        // one beneficiary is required, because index 0 is read in both branches.
        if (item.beneficiaries!!.size > 1) {
            holder.txt_beneficiary?.text = item.beneficiaries!![0].bfyName + " and " + (item.beneficiaries!!.size - 1) + " others"
        } else {
            holder.txt_beneficiary?.text = item.beneficiaries!![0].bfyName
        }

        // ward number and activity
        try {
            // Each entry is checked against both keys, so the last matching entry wins. Any
            // exception, such as null metadata, is logged and leaves the text as it was.
            for (i in 0 until item.metadata!!.size) {
                if (item.metadata!![i].metadataKey?.mdKeyName.equals("wardNumber")) {
                    holder.txt_wardNum?.text = item.metadata!![i].applMdValue
                }
                if (item.metadata!![i].metadataKey?.mdKeyName.equals("activity")) {
                    holder.txt_activity?.text = item.metadata!![i].applMdValue
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("Exception", "" + e)
        }
        // Compared as strings: "3" or "10" sort after "0", so they only grey the icons and attach
        // no handlers. "0" shows the active icons and wires the handlers. When the value is
        // absent, nothing is changed.
        var gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gpCount!=null) {
            if (gpCount.compareTo("0") > 0) {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey_bg))
            } else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
                // mListener is read at tap time, so a listener set after binding still receives
                // the item bound here.
                holder.img_delete?.setOnClickListener { v ->
                    if (mListener != null) {
                        mListener!!.onListItemSelected(R.id.img_delete, item)
                    }
                }
                holder.img_editLayout?.setOnClickListener { v ->
                    if (mListener != null) {
                        mListener!!.onListItemSelected(R.id.img_editLayout, item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_non_shg_summary_group, parent, false)
        return ViewHolder(view)
    }

    /** view holder to hold and reference the layout's view at runtime */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById gives null for ids the layout lacks, and every use above goes through safe
         * calls.
         */
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_activity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
