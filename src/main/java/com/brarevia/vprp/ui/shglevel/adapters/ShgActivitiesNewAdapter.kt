/*
 * Lists ActivitySTCheckList entries as numbered rows inflated from shg_cell_activities, showing
 * each entry's data text and ticking its checkbox when the entry's position field is 1. Tapping
 * the row or its delete icon reports the entry's data and the adapter position to the
 * OnGroupListItemSelectListener, under R.id.layout or R.id.img_delete_activity, so the listener
 * tells the two actions apart by id. Taps do nothing until setListener supplies a listener. Each
 * position has its own view type, so a holder only ever binds one position.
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

class ShgActivitiesNewAdapter(
    val context: Activity,
    val list: List<ActivitySTCheckList>,
    val dialogAdapter: ActivitySupportAdapter
) :
    RecyclerView.Adapter<ShgActivitiesNewAdapter.ViewHolder>() {
    var formattedDate: String? = null
    var mListener: OnGroupListItemSelectListener? = null


    fun setListener(listener: OnGroupListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(
        SHGActivitiesAdapter: ShgActivitiesNewAdapter.ViewHolder,
        position: Int
    ) {


        val receipt = list[position]
        SHGActivitiesAdapter.txt_member?.text = list[position].data
        // Position 0 is shown as "1. ".
        SHGActivitiesAdapter.txt_slno?.text = "${position+1}. "

        // This is the entry's own position field, not the adapter position.
        val pos = list[position].position
        // The checkbox is only ever set to checked here; for any other value it keeps its inflated
        // or previous state.
        if(pos == 1){
            SHGActivitiesAdapter.checkbox_SCCheck?.isChecked = true
        }

        SHGActivitiesAdapter.layout?.setOnClickListener {
            // Rows whose data is null ignore taps, which is what makes the !! below hold.
            receipt.data?.let {
                mListener?.onListItemSelected(
                    R.id.layout,
                    receipt.data!!,position
                )
            }
        }

        // The lambda captures the position at bind time, and per-position view types keep it
        // matching this holder.
        SHGActivitiesAdapter.img?.setOnClickListener {
            list[position].data?.let {
                mListener?.onListItemSelected(
                    R.id.img_delete_activity,
                    list[position].data!!,position
                )
            }
        }

    }


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ShgActivitiesNewAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.shg_cell_activities, viewGroup, false)
        return ShgActivitiesNewAdapter.ViewHolder(view)
    }



    /**
     * Ids equal positions, so the third row has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    // One view type per position, so rows are never recycled into other positions
    override fun getItemViewType(position: Int): Int {
        return position
    }


    /**
     * Each field is null if its id is absent from shg_cell_activities, and the delete icon is the
     * view with id img_delete_activity.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img_delete_activity)
        var checkbox_SCCheck: CheckBox? = itemView.findViewById(R.id.checkbox_SCCheck)
    }
}
