/*
 * Binds each entitlement application into a row of the non-SHG PM summary list, showing the first
 * beneficiary's name and a ward number. onCreateViewHolder inflates the row and ViewHolder looks
 * up its views, while onBindViewHolder fills them for each position and tolerates a null list,
 * item or metadata through safe calls. The ward number comes from the first beneficiary when set,
 * otherwise from the application's "wardNumber" metadata. The "gp_count" preference decides
 * whether edit and delete are greyed out or forwarded to the listener given to setListener.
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

/** View Details- Non SHG PM adapter */
public class NonSHGSummaryPmAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<NonSHGSummaryPmAdapter.ViewHolder>() {

    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?){
        mListener = listener
    }
    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        val beneficiarySize = list?.get(position)?.beneficiaries?.size

        // The application's first beneficiary is shown in every case.
        if (beneficiarySize == list?.size){
            holder.txt_beneficiary?.text = item?.beneficiaries?.get(0)?.bfyName
        } else {
            holder.txt_beneficiary?.text = item?.beneficiaries?.get(0)?.bfyName
        }

        // The beneficiary's own ward number takes precedence and is shown through toString.
        // Metadata is consulted only when it is null.
        if (item?.beneficiaries?.get(0)?.bfyWardNo != null ) {
            item.beneficiaries?.get(0)?.bfyWardNo.let {
                holder.txt_wardNum?.text =item?.beneficiaries?.get(0)?.bfyWardNo.toString()
            }
        } else {
            try {
                // A null metadata list gives zero iterations. If several entries carry the key,
                // the last one wins, and any exception is logged, leaving the text unchanged.
                for (i in 0 until (item?.metadata?.size ?: 0)) {
                    if (item?.metadata?.get(i)?.metadataKey?.mdKeyName.equals("wardNumber")) {
                        holder.txt_wardNum?.text = item?.metadata?.get(i)?.applMdValue
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.e("Exception", "" + e)
            }
        }
        // Read on each bind and compared as strings: "3" or "10" sort after "0" and only grey the
        // icons without attaching handlers. "0" shows the active icons and wires them, and an
        // absent value changes neither.
        var gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gpCount!=null) {
            if (gpCount.compareTo("0") > 0) {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey_bg))
            } else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
                // Taps are forwarded only when both the bound item and the listener are non-null.
                // The clicked view's id tells the listener which action was chosen.
                holder.img_delete?.setOnClickListener { v ->
                    if (item!=null && mListener != null) {
                        mListener!!.onListItemSelected(R.id.img_delete, item)
                    }
                }
                holder.img_editLayout?.setOnClickListener { v ->
                    if (item!=null && mListener != null) {
                        mListener!!.onListItemSelected(R.id.img_editLayout, item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_non_shg_summary_pm, parent, false)
        return ViewHolder(view)
    }

    /** view holder to hold and reference the layout's view at runtime */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Ids missing from the inflated layout leave these fields null, and the bind code then
         * skips them.
         */
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
