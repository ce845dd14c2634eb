/*
 * Lists members in a dialog, each row showing the name, the id and a two-character initial badge,
 * and passes the tapped member to a listener. Taps go to nListener, set through setNewListener,
 * together with the layout_member id and the Members item. Both listener fields start null, so
 * taps are ignored until one is set.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Members

class MemberListDialogAdapter(
    val context: Activity,
    val membersList: List<Members>,
) : RecyclerView.Adapter<MemberListDialogAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var nListener: OnListItemSelectListenerList? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    fun setNewListener(nListener: OnListItemSelectListenerList?) {
        this.nListener = nListener
    }

    override fun getItemCount(): Int {
        return membersList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") pos: Int) {
        val data = membersList[pos]

        holder.txt?.text = data.memberName

        // Rebinding replaces the previous click handler, so a recycled row reports the member it
        // now shows.
        holder.layout_member?.setOnClickListener {
            nListener?.onListItemSelectedNew(R.id.layout_member, data)
        }
        holder.memberIdText?.text = data.id
        // First two characters of the displayed name, shown as the member's initials
        val initialName = holder.txt?.text.toString().take(2)

        // The initials are read back from the TextView: "Asha" gives "As", and a one-letter name
        // gives that letter; if txt is null the text is null, and null.toString() yields "null",
        // so the badge shows "nu".
        val memberIntialName = holder.memberInitialTextView
        memberIntialName?.text = initialName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.cell_member_dialog, parent, false)
        return ViewHolder(itemView)
    }


    /**
     * Row taps use this callback, which carries the row's view id and its Members item rather than
     * a position.
     */
    interface OnListItemSelectListenerList {
        fun onListItemSelectedNew(itemId: Int, member: Members)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout_member: ConstraintLayout? =
            itemView.findViewById(R.id.layout_member) as ConstraintLayout?
        var txt: TextView? = itemView.findViewById(R.id.txt) as TextView?

        var memberIdText: TextView? = itemView.findViewById(R.id.txt_memberId) as TextView?

        var initialName: MaterialCardView? = itemView.findViewById(R.id.iv_icon)

        /**
         * This TextView receives the two-character initials in onBindViewHolder.
         */
        var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
    }
}
