/*
 * Shows each beneficiary as a card with its shg name and member name, inflated from the group cell
 * layout. When isEditable is true, tapping the three-dots icon reports the beneficiary and its
 * position to the listener. In that case the initial view also shows the first two characters of
 * the shg name as displayed.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary

import unnamed.OnGroupListItemSelectListener

class LivelihoodAddGroupMembersAdapter(
    val context: Activity,
    var list: List<Beneficiary>,
    var isEditable: Boolean
) : RecyclerView.Adapter<LivelihoodAddGroupMembersAdapter.ViewHolder>() {
    var mListener: OnGroupListItemSelectListener? = null
    fun setListener(listener: OnGroupListItemSelectListener?) {
        mListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_shgName: TextView?
        var txt_memberName: TextView?
        var menu: ImageView?
        var memberInitialTextView: TextView?

        init {
            txt_shgName = itemView.findViewById(R.id.txt_shgName)
            txt_memberName = itemView.findViewById(R.id.txt_memberName)
            menu = itemView.findViewById(R.id.three_dots)
            memberInitialTextView = itemView.findViewById(R.id.memberintial)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val beneficiary = list[pos]
        holder.txt_shgName?.text = beneficiary.shgName
        holder.txt_memberName?.text = beneficiary.memberName
        // The click handler and the initials are set only while editable; with isEditable false
        // this bind leaves both as they were.
        if (isEditable) {
            holder.menu?.setOnClickListener {
                mListener?.onListItemSelected(R.id.three_dots, beneficiary, pos)
            }
            // take(2) keeps at most two characters, so "Ram Group" gives "Ra" and a one-letter
            // name gives that letter. If the name view is missing, toString of the null text
            // yields "null", so "nu" is shown.
            var initial = holder.txt_shgName?.text.toString().take(2)
            holder.memberInitialTextView?.text = initial
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_shg_livelihood_group, parent, false)
        return ViewHolder(view)
    }
}
