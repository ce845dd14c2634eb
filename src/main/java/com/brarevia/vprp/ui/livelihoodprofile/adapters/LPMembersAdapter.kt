/*
 * Groups members into two sections, saved or exited members and those still pending, each under a
 * header row that shows its member count. The constructor sorts the list once into a flat list of
 * header, member and message rows. RecyclerView then reads the row count and each row's view type,
 * creates a holder for that type and binds it. Member holders take the listener when they are
 * created, so setListener must be called before rows are laid out for clicks to be reported.
 */
package com.brarevia.vprp.ui.livelihoodprofile.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Members

class LPMembersAdapter(
    val context: Activity, val list: List<Members>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat rows in display order, rebuilt by sortMembers; every position RecyclerView passes in
     * indexes this list.
     */
    private var items = mutableListOf<ListItem>()
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    /**
     * Section sizes from the last sort, used only in header text; they count members, not rows.
     */
    private var addedProfilesCount = 0
    private var pendingProfilesCount = 0



    init {
        // Call the sorting function
        sortMembers(list)
    }

    private fun sortMembers(members: List<Members>) {
        items.clear()
        val addedMembers = mutableListOf<Members>()
        val pendingMembers = mutableListOf<Members>()

        for (member in members) {
            // && binds tighter than ||, so a member counts as added when isLHPSaved is above zero
            // or isExits is 1. For example, isLHPSaved null with isExits 1 is added, and
            // isLHPSaved 0 with isExits 0 is pending.
            if (member.isLHPSaved != null && (member.isLHPSaved
                    ?: 0) > 0 || member.isExits == 1
            ) {
                addedMembers.add(member)
            } else {
                pendingMembers.add(member)
            }
        }

        addedProfilesCount = addedMembers.size
        pendingProfilesCount = pendingMembers.size

        // Both headers are always emitted, and an empty section gets one message row in place of
        // members, so there are never fewer than four rows.
        val newItems = mutableListOf<ListItem>()

        // Process "Added Profiles"
        if (addedMembers.isEmpty()) {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.addAll(addedMembers.map { ListItem.Item(it) })
        }

        // Process "Pending Profiles"
        if (pendingMembers.isEmpty()) {
            newItems.add(ListItem.Header("Pending Profiles"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Pending Profiles"))
            newItems.addAll(pendingMembers.map { ListItem.Item(it) })
        }

        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Only holders created after this call get the listener, because onCreateViewHolder passes it
     * into each ItemViewHolder.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every header maps to VIEW_TYPE_ADDED and every member row to VIEW_TYPE_PENDING, whichever
     * section it is in; onCreateViewHolder inflates by this value and onBindViewHolder casts on
     * it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is ListItem.Header -> VIEW_TYPE_ADDED
            is ListItem.Item -> VIEW_TYPE_PENDING
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Header -> {
                // These titles must match the strings written in sortMembers; any other title
                // shows a count of 0.
                val count = when (item.title) {
                    "Added Profiles" -> addedProfilesCount
                    "Pending Profiles" -> pendingProfilesCount
                    else -> 0
                }
                (holder as HeaderViewHolder).bind(item.title, count)
            }

            is ListItem.Item -> {
                // Counts the member rows above this one, so numbering runs on across both
                // sections. For example, rows Header, Item, Item, Header, Item give the last row
                // 3.
                var itemPosition =
                    items.subList(0, position).count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(item.members, itemPosition)
            }

            is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADDED -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view, parent.context)
            }

            VIEW_TYPE_PENDING -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_livelihood_profile_members, parent, false)
                ItemViewHolder(view, parent.context,mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view, parent.context)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?
    ) :
        RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img)
        var memberIdText:TextView? = itemView.findViewById(R.id.tv_member_id)
        var add_profile:ImageView? = itemView.findViewById(R.id.add_profile)
        var initialName = itemView.findViewById<MaterialCardView>(R.id.iv_icon)

        /**
         * The three display states follow the sort rule: saved shows the green check, exited hides
         * both icons, and anything else shows only the add icon. Saved is tested first, so a
         * member who is both saved and exited shows the check.
         */
        fun bind(listItem: Members, itemPosition: Int) {
            txt_member?.text = listItem.memberName
            txt_slno?.text = "$itemPosition. "
            memberIdText?.text = listItem.id
            if ( listItem.isLHPSaved != null && listItem.isLHPSaved ?: 0 > 0 ){
               img?.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
                img?.visibility = View.VISIBLE
                add_profile?.visibility = View.GONE
            } else if (listItem.isExits == 1){
               img?.visibility = View.GONE
                add_profile?.visibility = View.GONE

            }else {
                img?.visibility = View.GONE
                add_profile?.visibility = View.VISIBLE
            }
            Log.d("checkingEs",listItem.isExits.toString())
            // Clicks report the tapped view's id together with the member, so a row tap can be
            // told apart from a check tap. The handlers are reset on every bind, so a recycled
            // holder reports its current member.
            layout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, listItem)
            }
            img?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img, listItem)
            }
            // Initials are the first two characters of the name as displayed, or fewer if the name
            // is shorter.
            var name = txt_member?.text.toString()
            var extractedText = name.take(2)
            itemView.findViewById<TextView>(R.id.memberintial).setText(extractedText)
        }
    }

    class NoMemberViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }



    class HeaderViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            headerTitle.text = "$title ($count)"
            // The divider is shown only on the Pending Profiles header.
            divider.visibility = if (title == "Pending Profiles") View.VISIBLE else View.GONE
        }
    }


    companion object {

        private const val VIEW_TYPE_ADDED = 1

        private const val VIEW_TYPE_PENDING = 2

        private const val VIEW_TYPE_MESSAGE = 3
    }

}
