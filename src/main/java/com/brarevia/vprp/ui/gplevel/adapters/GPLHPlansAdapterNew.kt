/*
 * Shows a flat list of GpConsolidationPlansList entries, one row per entry, using the
 * cell_livelihood_gp_plan_list_new layout. Each row puts the entry's voName, shgName and
 * memberName into three text views. Unlike the GPLHPlansAdapter chain, it creates no inner
 * adapters.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.gplevel.models.GpConsolidationPlansList

class GPLHPlansAdapterNew(
    val context: Activity,
    val list: List<GpConsolidationPlansList>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<GPLHPlansAdapterNew.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_livelihood_gp_plan_list_new, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The local list shadows the property and holds only the entry at this position.
        val list = list[position]

             holder.txtVo?.text = list.voName
            holder.txtShg?.text = list.shgName
            holder.txtMember?.text = list.memberName


    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Finds the three text views once per holder. A field stays null if the layout has no view
     * with that id, and the ?. calls in onBindViewHolder then skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txtVo: TextView? = null
        var txtShg: TextView? = null
        var txtMember: TextView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txtVo = itemView.findViewById(R.id.txtVo)
            txtShg = itemView.findViewById(R.id.txtShg)
            txtMember = itemView.findViewById(R.id.txtMember)

        }
    }

}
