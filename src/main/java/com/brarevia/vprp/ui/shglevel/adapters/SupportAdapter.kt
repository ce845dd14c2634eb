/*
 * Shows each LhPlanningSupport entry as a numbered row from shg_cell_activities, labelled
 * "category - type" of support, that expands and collapses in place. Tapping the expand icon opens
 * the cl_two section and ticks the checkbox. It then shows either the financial layout or the done
 * button, depending on categoryOfSupportId. Taps on the expand icon, the row layout and the delete
 * image go to the pop-up listener. Each call passes the tapped view's id, the item, its position
 * and the row view, so set that listener before rows can be tapped.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp

/**
 * Rows are read from list by position when bound, so changes to the list only appear after the
 * caller notifies the adapter.
 */
class SupportAdapter(
    val context: Activity, val list: List<LhPlanningSupport>,
) : RecyclerView.Adapter<SupportAdapter.ViewHolder>() {
    var formattedDate: String? = null
    var mListener: OnGroupListItemSelectListener? = null
    /**
     * Receives every tap this adapter forwards; while it is null, taps only change visibility or
     * do nothing.
     */
    var newListener: OnGroupListItemSelectListenerPopUp? = null

    fun setListener(mListener: OnGroupListItemSelectListener?) {
        this.mListener = mListener
    }

    fun setNewListenerWithPopUp(newListener: OnGroupListItemSelectListenerPopUp) {
        this.newListener = newListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * All lookups are typed nullable, and binding reaches each view through a null check or a safe
     * call, so a layout without one of these ids just skips that view's step.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById<LinearLayout?>(R.id.layout)
        var txt_slno = itemView.findViewById<TextView?>(R.id.txt_slno)
        var txt_supports = itemView.findViewById<TextView?>(R.id.txt_member)
        var img = itemView.findViewById<ImageView?>(R.id.img_delete_activity)
        var checkbox_SCCheck = itemView.findViewById<CheckBox?>(R.id.checkbox_SCCheck)
        var clicklayout = itemView.findViewById<LinearLayout?>(R.id.clicklayout)
        var img_expand = itemView.findViewById<ImageView?>(R.id.img_expand)
        var img_expand_less = itemView.findViewById<ImageView?>(R.id.img_expand_less)
        var cl_two = itemView.findViewById<ConstraintLayout?>(R.id.cl_two)
        var recycler_doc = itemView.findViewById<RecyclerView?>(R.id.recycler_shg_dialog)
        var btn_done = itemView.findViewById<AppCompatButton?>(R.id.btn_done)
        var btn_cancel = itemView.findViewById<AppCompatButton?>(R.id.btn_cancel)
        var recycler_activities = itemView.findViewById<RecyclerView?>(R.id.recycler_activities)
        var financial_layout = itemView.findViewById<ConstraintLayout?>(R.id.financial_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.shg_cell_activities, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position returns its own view type, so a holder is only ever rebound to the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Listeners are attached again on every bind and capture this bind's listItem and position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem: LhPlanningSupport = list[position]
        Log.d("cehcij", "" + listItem.isChecked + " " + listItem.supportRequired + " " + listItem.totalInvNeededAmt)
        if (holder.txt_supports != null) {
            holder.txt_supports!!.text = "" + listItem.categoryOfSupport + " - " + listItem.typeOfSupport
        }
        if (holder.txt_slno != null) {
            // Numbering is one-based, so position 0 shows "1. ".
            holder.txt_slno!!.text = (position + 1).toString() + ". "
        }
        if (listItem.supportRequired == null && listItem.totalInvNeededAmt == null && listItem.isChecked?.toInt() != null) {
        }
        // Both branches forward the tap first, then show cl_two, tick the checkbox, and swap the
        // expand icon for the collapse icon; they differ only in which of btn_done and
        // financial_layout is visible.
        holder.img_expand?.setOnClickListener {
            // An id of 283 shows financial_layout and hides btn_done; any other id, including
            // null, shows btn_done and hides financial_layout.
            if(listItem.categoryOfSupportId != null && listItem.categoryOfSupportId == 283) {
                if (newListener != null) {
                    newListener!!.onListItemSelected(R.id.img_expand, listItem, position, holder.itemView)
                }
                holder.cl_two?.visibility = View.VISIBLE
                holder.checkbox_SCCheck?.isChecked = true
                holder.btn_done?.visibility = View.GONE
                holder.financial_layout?.visibility = View.VISIBLE
                holder.img_expand_less?.visibility = View.VISIBLE
                holder.img_expand?.visibility = View.GONE
            }else {
                if (newListener != null) {
                    newListener!!.onListItemSelected(R.id.img_expand, listItem, position, holder.itemView)
                }
                holder.cl_two?.visibility = View.VISIBLE
                holder.checkbox_SCCheck?.isChecked = true
                holder.btn_done?.visibility = View.VISIBLE
                holder.financial_layout?.visibility = View.GONE
                holder.img_expand_less?.visibility = View.VISIBLE
                holder.img_expand?.visibility = View.GONE
            }

        }

        // Collapsing is not forwarded to the listener; it leaves the checkbox ticked and
        // btn_done's visibility as it was.
        holder.img_expand_less?.setOnClickListener {
            holder.cl_two?.visibility = View.GONE
            holder.financial_layout?.visibility = View.GONE
            holder.img_expand?.visibility = View.VISIBLE
            holder.img_expand_less?.visibility = View.GONE
        }
        // Forwarding R.id.layout lets the listener tell a row tap apart from the expand and delete
        // taps, which send the same item, position and row view.
        holder.layout?.setOnClickListener {
            if (newListener != null) {
                newListener!!.onListItemSelected(R.id.layout, listItem, position, holder.itemView)
            }
        }
        // The delete tap only notifies the listener; any change to the list is left to the caller.
        holder.img?.setOnClickListener {
            if (newListener != null) {
                newListener!!.onListItemSelected(R.id.img_delete_activity, listItem, position, holder.itemView)
            }
        }
    }
}
