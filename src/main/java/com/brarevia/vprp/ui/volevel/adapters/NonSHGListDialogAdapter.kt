/*
 * Shows non-SHG members by name in a dialog list, with one tappable row for each member. Tapping a
 * row calls the listener set through setNewListener, passing the row's layout id and the tapped
 * NonShgMemberList. If no listener has been set, taps are ignored.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.volevel.models.nonshgsummary.NonShgMemberList

class NonSHGListDialogAdapter(val context: Activity, private val nonShgList: List<NonShgMemberList>) :
    RecyclerView.Adapter<NonSHGListDialogAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    private var nListener: OnListItemSelectListenerList? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    fun setNewListener(listener: OnListItemSelectListenerList?) {
        nListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layoutNonShg: LinearLayout? = null
        var txt: TextView? = null

        init {
            // The row container is looked up under layout_shg, and that same id is reported back
            // when the row is tapped.
            layoutNonShg = itemView.findViewById(R.id.layout_shg)
            txt = itemView.findViewById(R.id.txt)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.cell_shg_dialog, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return nonShgList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The member is captured at bind, so a tap reports the item that was shown rather than one
        // looked up at tap time.
        val list: NonShgMemberList = nonShgList[position]
        holder.txt?.text = list.memberName
        holder.layoutNonShg?.setOnClickListener(View.OnClickListener { view ->
            if (nListener != null) {
                nListener!!.onListItemSelectedNew(
                    R.id.layout_shg,
                    list
                )
            }
        })
    }

    /**
     * Callback for row taps, receiving the tapped view's id and the member from that row.
     */
    interface OnListItemSelectListenerList {
        fun onListItemSelectedNew(itemId: Int, nonShg: NonShgMemberList)
    }
}
