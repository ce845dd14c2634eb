/*
 * Lists members for planning, one row each, with edit and delete buttons and a nested RecyclerView
 * in each row. Binding gives the nested list a new LinearLayoutManager and a DefaultItemAnimator
 * but sets no adapter on it here. Clicks on edit or delete go to the listener stored by
 * setListener, and with no listener set a click does nothing.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class VOShgMemberAdapterForPlan(
    val context: Activity,
    val list: List<Members>,
    val activityPlanningList: List<LhPlanningActivity>,
    val supportPlanningList: List<LhPlanningSupport>
) : RecyclerView.Adapter<VOShgMemberAdapterForPlan.ViewHolder>() {

    /**
     * This is reassigned on every bind, so it holds the manager of the row bound most recently. A
     * layout manager can be attached to only one RecyclerView, so each row needs its own.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var mListener: OnListItemSelectListener? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    var formattedDate: String? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        mlayoutManager =
            LinearLayoutManager(context)

        holder.recycler_activity?.hasFixedSize()
        holder.recycler_activity?.layoutManager = mlayoutManager
        holder.recycler_activity?.itemAnimator = DefaultItemAnimator()

        // Both callbacks pass the clicked view id and the clicked row position as a string, so the
        // listener can tell edit from delete and which member was clicked.
        holder.img_editLayout?.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it gives the
            // row's current position, or RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            mListener?.onListItemSelected(R.id.img_editLayout, holder.adapterPosition.toString())
        }

        holder.img_delete?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_delete, holder.adapterPosition.toString())
        }
    }

    /**
     * Views are looked up once when the holder is created; an id missing from the inflated layout
     * leaves its field null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var recycler_activity: RecyclerView? = itemView.findViewById(R.id.recycler_activity)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View =
            LayoutInflater.from(context)
                .inflate(R.layout.cell_livelihood_vo_shg_member, parent, false)
        return ViewHolder(v)
    }

    /**
     * Each position uses its own id and view type, so item views are not recycled between positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


}
