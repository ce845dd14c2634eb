/*
 * Shows SHG members in a RecyclerView split into a ranked section and an unranked section. At
 * construction, sortMembers splits the members by shgNewRank into a flat list of ListItem rows
 * (header, member rows or one placeholder message per section) and stores each section's size for
 * the header counts. Each row kind maps to a view type, which picks one of three ViewHolders to
 * inflate and bind. Member rows send taps on the summary and on the rank to the
 * OnListItemSelectListener held in mListener.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgMmemberRanking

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

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.RankMembersData

import unnamed.VprpPreference

class SHGMemberRankingListAdapter(
    val context: Activity,
    val list: List<RankMembersData>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flat row list read by every adapter callback; only sortMembers rebuilds it.
     */
    private var items: MutableList<ListItem> = mutableListOf()
    /**
     * Section sizes shown in the header titles, set from the same split that builds items.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0

    init {
        sortMembers(list)
    }

    /**
     * Builds the rows in a fixed shape: ranked header, then the ranked members or one message,
     * then unranked header, then the unranked members or one message. Members keep their input
     * order within each group; nothing here orders them by rank. Example: two ranked members and
     * none unranked give Header, Item, Item, Header, Message, five rows.
     */
    private fun sortMembers(list: List<RankMembersData>) {
        items.clear()
        val rankedMembers = mutableListOf<RankMembersData>()
        val unrankedMembers = mutableListOf<RankMembersData>()

        // Members without a rank (null or 0) are unranked
        for (members in list) {
            // A rank of 0 counts as unranked just like null, so a member with shgNewRank 0 never
            // lands in the ranked section.
            if (members.shgNewRank == null || members.shgNewRank == 0) {
                unrankedMembers.add(members)
            } else {
                rankedMembers.add(members)
            }
        }

        // Set the profiles count for ranked and unranked members
        rankedProfilesCount = rankedMembers.size
        unrankedProfilesCount = unrankedMembers.size


        val newItems = mutableListOf<ListItem>()
        // Add ranked header, members, and message if no members
        if (rankedMembers.isEmpty()) {
            // These title strings must match the ones compared in onBindViewHolder and
            // HeaderViewHolder.bind, or the count falls back to 0 and the divider stays hidden.
            newItems.add(ListItem.Header("Ranked Members"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Ranked Members"))
            newItems += rankedMembers.map { ListItem.Item(it) }
        }

        // Add unranked header, members, and message if no members
        if (unrankedMembers.isEmpty()) {
            newItems.add(ListItem.Header("Unranked members"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Unranked members"))
            newItems += unrankedMembers.map { ListItem.Item(it) }
        }

        // Update items list
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Each ItemViewHolder copies this value when it is created, so setListener has to be called
     * before rows are laid out; holders created earlier keep the old value.
     */
    var mListener: OnListItemSelectListener? = null
    // Method to set listener
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }


    override fun getItemCount(): Int = items.size

    /**
     * Header rows get VIEW_TYPE_RANKED and member rows VIEW_TYPE_UNRANKED whatever their section;
     * onCreateViewHolder relies on this pairing to pick layout and holder class, and the casts in
     * onBindViewHolder depend on it.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Header -> {
                // Picks the section size by matching the header text, so a renamed title would
                // show a count of 0.
                val profilesCount = when (item.title) {
                    "Ranked Members" -> rankedProfilesCount
                    "Unranked members" -> unrankedProfilesCount
                    else -> 0
                }
                (holder as HeaderViewHolder).bind(item.title, profilesCount)
            }

            is ListItem.Item -> {
                // Position among all member items so far, counting from 1
                val prevItems = items.subList(0, position)
                // Counts every earlier member row in both sections, so the unranked numbers
                // continue from the ranked ones. Example: three ranked members at positions 1 to 3
                // and the unranked header at 4 give the first unranked member, at position 5, the
                // value 4. Each bind scans all earlier rows.
                val unrankedIndex = prevItems.count { it is ListItem.Item } + 1 // Adjust for 1-based index
                (holder as ItemViewHolder).bind(item.rankMembersData, unrankedIndex)
            }

            is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Inflates the layout for each id returned by getItemViewType; member holders also receive the
     * current mListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(itemView, parent.context)
            }

            VIEW_TYPE_UNRANKED -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.cell_ranking_member_list, parent, false)
                ItemViewHolder(itemView, parent.context, mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(itemView, parent.context)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // ViewHolders
    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and stay null if the inflated layout lacks the id,
         * so every use goes through a safe call.
         */
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_noOfMems: TextView? = itemView.findViewById(R.id.txt_noOfMems)
        var txt_member: TextView? = itemView.findViewById(R.id.tv_username)
        var txt_rank: TextView? = itemView.findViewById(R.id.txt_rank)
        var txt_lst_rank: TextView? = itemView.findViewById(R.id.tv_last_year_rank_name)
        var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var layout_view_more: ConstraintLayout? = itemView.findViewById(R.id.layout_view_more)
        var iv_arrow_up: ImageView? = itemView.findViewById(R.id.iv_arrow_up)
        var cl_one: ConstraintLayout? = itemView.findViewById(R.id.cl_one)
        var cl_two: ConstraintLayout? = itemView.findViewById(R.id.cl_two)
        var edit_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_edit)
        var iv_edit: ImageView? = itemView.findViewById(R.id.iv_edit)
        var tv_edit: TextView? = itemView.findViewById(R.id.tv_edit)
        var layout_summary: ConstraintLayout? = itemView.findViewById(R.id.layout_summary)
        /**
         * Fills a member row and sets its click listeners again on every bind, so a recycled
         * holder does not keep handlers bound to the previous member.
         */
        fun bind(listItem: RankMembersData, itemPosition: Int) {

            txt_member?.text = listItem.memberName
            txt_noOfMems?.text = listItem.plansCount.toString()
            // A null new rank shows as 0, the same text as an explicit 0.
            if (listItem.shgNewRank != null) {
                txt_rank?.text = listItem.shgNewRank.toString()
            } else {
                txt_rank?.text = 0.toString()
            }
            Log.d("checkingsgs", listItem.rank.toString())
            // Elvis binds tighter than >, so this reads (rank ?: 0) > 0; a null, zero or negative
            // previous rank shows as 0.
            if (listItem.rank ?: 0 > 0) {
                txt_lst_rank?.text = listItem.rank.toString()
            } else {
                txt_lst_rank?.text = 0.toString()
            }
            // The initials are the first two characters of the name just set on the name view, or
            // fewer if it is shorter.
            val firstTwoLetters = txt_member?.text.toString().take(2)
            memberInitialTextView?.text = firstTwoLetters
            tv_member_id?.text = listItem.memberId

            layout_summary?.setOnClickListener({
                mListener?.onListItemSelected(R.id.layout_summary, listItem)
            })
            // The vo_count preference decides whether the rank can be edited. A value that orders
            // after "0" as a string shows the grey icon and removes the rank tap. Any other value
            // shows the edit icon, and tapping the rank reports txt_rank to the listener. When the
            // preference is null, neither branch runs and the icon and listener are left
            // untouched.
            var vo_count = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (vo_count != null) {
                // This is a string comparison: "2" and "10" both compare greater than "0", while
                // "0" itself does not.
                if (vo_count.compareTo("0") > 0) {
                    iv_edit?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey))
                    txt_rank?.setOnClickListener(null)
                } else {
                    iv_edit?.setImageDrawable(context.resources.getDrawable(R.drawable.editrank))


                    // The listener is only attached in this branch; the grey branch clears it.
                    txt_rank?.setOnClickListener {
                        mListener?.onListItemSelected(R.id.txt_rank, listItem)
                    }
                }
            }
            // Toggles between the collapsed and expanded panels; each bind starts collapsed, so
            // the state does not carry over when a holder is recycled.
            cl_one?.visibility = View.VISIBLE
            cl_two?.visibility = View.GONE
            layout_view_more?.setOnClickListener {
                // Hide cl_one and show cl_two

                cl_one?.visibility = View.GONE
                cl_two?.visibility = View.VISIBLE

            }
            iv_arrow_up?.setOnClickListener {
                // Show cl_one and hide cl_two

                cl_one?.visibility = View.VISIBLE
                cl_two?.visibility = View.GONE


            }

        }
    }

    /**
     * Shows the title with its section size, for example "Ranked Members (3)", and makes the
     * divider visible only for the unranked header.
     */
    class HeaderViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, profilesCount: Int) {
            // Set header title with count
            val headerText = "$title ($profilesCount)"
            headerTitle.text = headerText

            // Show divider for Unranked members
            divider.visibility =
                if (title == "Unranked members") View.VISIBLE else View.GONE

        }
    }

    /**
     * Shows the placeholder text of a Message row; sortMembers creates a Message only for an empty
     * section.
     */
    class NoMemberViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    companion object {
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    var formattedDate: String? = null
    /**
     * Uses the position as the id, so an id follows the slot rather than the member and changes
     * whenever rows shift.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()

    }

}
