/*
 * Shows the innermost level of the nested plan lists: one row per GpConsolidationMember, with that
 * member's memberName. GPLHPlansAdapterTwo creates a new instance for each of its rows. It passes
 * in that row's member list and the same Activity and UserDetails it was given.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember

class GPLHPlansAdapterThree(
    val context: Activity,
    val list: List<GpConsolidationMember>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<GPLHPlansAdapterThree.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    lateinit var mlayoutManager: LinearLayoutManager

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind reads only memberName. No view is nested below this level.
        val member = list[position]

        holder.txtMember?.text = member.memberName

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it, so RecyclerView can add it and reuse it for
        // other positions.
        val view = LayoutInflater.from(context).inflate(R.layout.cell_livelihood_gp_plan_list_three, parent, false)
        return ViewHolder(view)
    }


    /**
     * Looks up layout and txtMember once when the holder is made. If the inflated layout lacks
     * either id, that field stays null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null

        var txtMember: TextView? = null

        init {
            layout = itemView.findViewById(R.id.layout)

            txtMember = itemView.findViewById(R.id.txtMember)
        }
    }

}
