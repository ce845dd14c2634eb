/*
 * Shows one expandable row per LHSubmissionSummary, with a 1-based serial number, the member name
 * and a nested list of that summary's details. Each bind builds a new SHGSummaryLHAdapter for the
 * nested RecyclerView and hands it entAppl, member and mListener unchanged. The two arrow icons
 * toggle the details section (layout2) open or closed. The shared fields mlayoutManager and
 * entitlementsAdapter are overwritten on every bind, so they only refer to the most recently bound
 * row.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.LHSubmissionSummary
import com.brarevia.vprp.offline.models.LHSubmissionSummaryDetails
import com.brarevia.vprp.offline.response.Members

class SHGLHSummaryMembersAdapter(
    val context: Activity,
    val list: List<LHSubmissionSummary>,
    var mListener: OnListItemSelectListenerAdapter,
    val entAppl: List<EntitlementApplication>?,
    val member: List<Members>?
) :
    RecyclerView.Adapter<SHGLHSummaryMembersAdapter.ViewHolder>() {
    /**
     * Reassigned in each onBindViewHolder call, so it holds only the last bound row's manager.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Like mlayoutManager, this points only at the nested adapter created for the last bound row.
     */
    var entitlementsAdapter: SHGSummaryLHAdapter? = null
    var formattedDate: String? = null
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model: LHSubmissionSummary = list[position]

        // Position 0 is shown as "1 ", so numbering starts at one.
        holder.txt_slno?.setText((position + 1).toString() + " ")
        // Both a real null and the literal text "null" are shown as "-".
        if (model.memberName != null && model.memberName != "null") {
            holder.txt_member?.setText(model.memberName)
        } else {
            holder.txt_member?.setText("-")
        }
        // Each nested RecyclerView gets a fresh manager, because RecyclerView rejects a
        // LayoutManager that is already attached to another RecyclerView.
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_entitlements?.hasFixedSize()
        holder.recycler_entitlements?.setLayoutManager(mlayoutManager)
        holder.recycler_entitlements?.itemAnimator = DefaultItemAnimator()
        // Expanding hides the down arrow, shows the up arrow and reveals layout2. The up arrow's
        // listener reverses all three.
        holder.dropdown?.setOnClickListener {
            holder.dropdown?.visibility = View.GONE
            holder.updropdown?.visibility = View.VISIBLE
            holder.layout2?.visibility = View.VISIBLE
        }
        holder.updropdown?.setOnClickListener {
            holder.dropdown?.visibility = View.VISIBLE
            holder.updropdown?.visibility = View.GONE
            holder.layout2?.visibility = View.GONE
        }
        setAdapter(model.summaryDetailsList, holder)
    }

    private fun setAdapter(list: List<LHSubmissionSummaryDetails>?, holder: ViewHolder) {
        // A null details list becomes empty through orEmpty, so that row's nested list shows no
        // items.
        entitlementsAdapter = SHGSummaryLHAdapter(context, list.orEmpty(), mListener, entAppl, member)
        holder.recycler_entitlements?.adapter = (entitlementsAdapter)
        entitlementsAdapter?.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binded = LayoutInflater.from(context)
            .inflate(R.layout.cell_summary_members, parent, false)

        return ViewHolder(binded)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position has its own view type, so a recycled holder is only reused for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Every view reference is nullable and accessed with ?., so an id missing from the inflated
     * layout is skipped instead of crashing.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        //all your xml for row
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)

        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var recycler_entitlements: RecyclerView? = itemView.findViewById(R.id.recycler_entitlements)
        var updropdown: ImageView? = itemView.findViewById(R.id.updropdown)
        var layout2: ConstraintLayout? = itemView.findViewById(R.id.cl_one)
        var dropdown: ImageView? = itemView.findViewById(R.id.dropdown)
    }
}
