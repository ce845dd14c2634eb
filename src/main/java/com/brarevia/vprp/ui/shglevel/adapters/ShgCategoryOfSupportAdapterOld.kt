/*
 * Shows ActivitySTCheckList rows as a numbered list, each with its data text, a checkbox and a
 * delete image, and passes taps to an OnGroupListItemSelectListener. A host sets the listener
 * through setListener. Each tap sends the tapped view's id, the row's data and its position, so
 * one callback serves all three tap targets.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.ActivitySTCheckList

import unnamed.OnGroupListItemSelectListener

class ShgCategoryOfSupportAdapterOld(
    val context: Activity,
    val list: List<ActivitySTCheckList>
) :
    RecyclerView.Adapter<ShgCategoryOfSupportAdapterOld.ViewHolder>() {

    var formattedDate: String? = null
    var mListener: OnGroupListItemSelectListener? = null

    fun setListener(mListener: OnGroupListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.txt_member?.text = list[position].data

        // Positions start at zero, so row 0 shows "1. " and row 4 shows "5. ".
        holder.txt_slno?.text = (position + 1).toString() + ". "
        // The box is only ever set to checked here, for rows whose position field equals 1. Any
        // other value, including null, leaves it as the layout inflated it.
        if (list[position].position != null && list[position].position == 1) {
            holder.checkbox_SCCheck?.isChecked = true
        }

        // Each listener keeps the position from bind time. A row whose data is null sends nothing.
        holder.clicklayout?.setOnClickListener {
            model.data?.let { mListItem ->
                mListener?.onListItemSelected(
                    R.id.clicklayout,
                    mListItem,
                    position
                )
            }
        }
        holder.layout?.setOnClickListener {
            model.data?.let { mListItem -> mListener?.onListItemSelected(R.id.layout, mListItem, position) }
        }
        // Unlike the two listeners above, this one reads list[position] when tapped, not the model
        // captured at bind.
        holder.img?.setOnClickListener {
            list[position].data?.let { mListItem ->
                mListener?.onListItemSelected(
                    R.id.img_delete_activity,
                    mListItem, position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.shg_cell_activities, parent, false)
        )

    /**
     * The id mirrors the index, e.g. row 3 gives 3L.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives each row its own view type, so a holder made for one index is
     * not handed to another. onCreateViewHolder ignores viewType and inflates the same layout for
     * every row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_slno: TextView? = null
        var txt_member: TextView? = null
        var img: ImageView? = null
        var clicklayout: LinearLayout? = null
        var checkbox_SCCheck: CheckBox? = null

        /**
         * findViewById yields null when an id is missing from the layout, which the nullable
         * fields and safe calls in onBindViewHolder allow for.
         */
        init {
            layout = itemView.findViewById(R.id.layout)
            txt_slno = itemView.findViewById(R.id.txt_slno)
            txt_member = itemView.findViewById(R.id.txt_member)
            img = itemView.findViewById(R.id.img_delete_activity)
            checkbox_SCCheck = itemView.findViewById(R.id.checkbox_SCCheck)
            clicklayout = itemView.findViewById(R.id.clicklayout)
        }
    }
}
