/*
 * Lists EntitlementApplication records as rows of cell_livelihood_ranking_second_if. Every row
 * shows the same activity and support strings passed to the constructor, not values from its
 * record. onCreateViewHolder inflates each row and ViewHolder finds its views. onBindViewHolder
 * fills the texts, sets the delete and checkbox images, and wires the delete, edit and availed
 * clicks to the listener from setListener, passing the view id and the record. Records that are
 * null or have no beneficiaries give blank rows with no handlers.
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

/**
 * activity and support are the same for all rows; only the record passed to clicks differs per
 * row.
 */
class SHGIFSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val activity: String,
    val support:String
) :
    RecyclerView.Adapter<SHGIFSecondRankingAdapter.ViewHolder>() {
    /**
     * The lambdas read this field when a click happens, so it can be set after rows are bound.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_type: TextView? = null
        var txt_activity: TextView? = null
        var txt_department: TextView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var img_availed: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_type = itemView.findViewById(R.id.txt_type)
            txt_activity = itemView.findViewById(R.id.txt_activity)
            txt_department = itemView.findViewById(R.id.txt_department)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
            img_availed = itemView.findViewById(R.id.img_availed)
        }
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return list?.size ?: 0
    }

    /**
     * Rows with no data or no beneficiaries have their text and click handlers cleared, because
     * views are recycled.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: EntitlementApplication? = list?.get(position)
        var isDataAvailable: Boolean = false
        // Here beneficiaries only decides whether the row is filled; none of its contents are
        // read.
        if (data != null && !data.beneficiaries.isNullOrEmpty()) {
            isDataAvailable = true
        }

        if (data != null && isDataAvailable) {
            // An exception thrown while setting the two texts is logged under the tag "Exception",
            // and binding goes on with the images and listeners.
            try {
                holder.txt_activity?.text=activity
                holder.txt_type?.text=support
            }catch (e:Exception){
                Log.e("Exception","$e")
            }

            VprpPreference.getInstance()?.getString(context, "vo_count")

            // The drawables are set only in this branch. A recycled row that becomes blank keeps
            // whichever images it had.
            holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
            holder.img_availed?.setImageDrawable(context.resources.getDrawable(R.drawable.check_box_green))

            // Each lambda captures this bind's record, so a rebound row reports its new record.
            holder.img_delete?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_delete, data)
            }
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, data)
            }
            holder.img_availed?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_availed, data)
            }
        } else {
            // Clears the texts and detaches the handlers so a recycled row does not act on the
            // previous record.
            holder.txt_activity?.text = ""
            holder.txt_type?.text = ""
            holder.img_delete?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
            holder.img_availed?.setOnClickListener(null)
        }
    }

    /**
     * viewType is ignored, so all rows share one layout. The row is inflated unattached for
     * RecyclerView to add.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context)
                .inflate(R.layout.cell_livelihood_ranking_second_if, parent, false)
        return ViewHolder(view)
    }
}
