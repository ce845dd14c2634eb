/*
 * A RecyclerView adapter that lists only the members who already have a saved skills mapping,
 * under a single "Added Profiles" header. When nothing matches, the header is followed by a "No
 * Member Found" message instead. The constructor runs sortMembers, which reads the logged-in
 * user's details from shared preferences and checks each member through LHProfileDao to build the
 * ListItem rows. getItemViewType, onCreateViewHolder and onBindViewHolder then turn each ListItem
 * subtype into its own view type, layout and holder. Member rows repeat the saved-mapping lookup
 * on bind and pass clicks on to the listener given through setListener.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgMemberLhAdapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import com.brarevia.vprp.ui.basicprofile.adapters.ListItem

class SHGMembersLHAdapter(
    val context: Activity,
    val list: List<Members>, val memIds: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var formattedDate: String? = null
    private var items: MutableList<ListItem> = mutableListOf()
    /**
     * Number of members kept by sortMembers; the header shows it next to its title.
     */
    private var addedProfilesCount = 0
    var mListener: OnListItemSelectListener? = null

    init {
        sortMembers(list)
    }

    /**
     * Each ItemViewHolder copies the listener when it is created, so a listener set after the
     * holders already exist does not reach them.
     */
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    // Only members that already have a saved skills mapping are listed.
    private fun sortMembers(members: List<Members>) {
        // Rebuilds the whole list on every call, so a second call replaces the earlier rows
        // instead of adding to them.
        items.clear()

        val addedProfiles = mutableListOf<Members>()

        val dao = LHProfileDao()
        val preferenceManager = PrefUtil(WeakReference(context))
        // The stored user details are a JSON string. If the key is missing, Gson returns null for
        // the null input, every lookup below is skipped, and no member is kept.
        val userDetailsGson = preferenceManager.getSharedPref()!!.getString("user_details", null)
        val userDetails =
            GsonBuilder().create().fromJson(userDetailsGson, UserDetails::class.java)

        members.forEach { member ->
            val memberId = member.id ?: return@forEach
            val itemData = userDetails?.let { dao.getSkillsMappingIsSave(context, it, memberId) }
            // A member counts as added only when skillPgmUndertaken is neither null nor an empty
            // string.
            if(itemData?.skillPgmUndertaken != null && itemData?.skillPgmUndertaken !=""){
                addedProfiles.add(member)
            }
        }

        addedProfilesCount = addedProfiles.size

        val newItems = mutableListOf<ListItem>()
        // Both branches start with the same header. An empty result gives exactly two rows (header
        // and message), while three matches give four rows.
        if (addedProfiles.isEmpty()) {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.addAll(addedProfiles.map { ListItem.Item(it) })
        }

        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Headers map to VIEW_TYPE_ADDED, member rows to VIEW_TYPE_PENDING and messages to
        // VIEW_TYPE_MESSAGE. onCreateViewHolder has to use the same mapping.
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_ADDED
            is ListItem.Item -> VIEW_TYPE_PENDING
            is ListItem.Message -> VIEW_TYPE_MESSAGE
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ADDED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view, parent.context)
            }

            VIEW_TYPE_PENDING -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_members_lh, parent, false)
                ItemViewHolder(view, parent.context, mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view, parent.context)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Header -> {
                // Every header built in sortMembers has this title, so in practice the count is
                // always addedProfilesCount.
                val count = if (item.title == "Added Profiles") addedProfilesCount else 0
                (holder as HeaderViewHolder).bind(item.title, count)
            }

            is ListItem.Item -> {
                // Serial number among member rows only, headers are not counted
                val itemNumber = items.subList(0, position).count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(item.members, itemNumber)
            }

            is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Each row's id is simply its position, so ids move whenever rows shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class HeaderViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        fun bind(title: String, count: Int) {
            // Produces text such as "Added Profiles (3)".
            headerTitle.text = "$title ($count)"
        }
    }

    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?,
    ) :
        RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img)
        var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
        var add_profile: TextView? = itemView.findViewById(R.id.add_profile)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)

        /**
         * Repeats the check from sortMembers for this one member. When a mapping is saved, tapping
         * the row sends R.id.layout and the member to the listener, and add_profile is shown in
         * place of img. Otherwise the whole row layout is hidden.
         */
        private fun getSavedData(memberId: String, listItem: Members) {

            val dao = LHProfileDao()
            val preferenceManager = PrefUtil(WeakReference(context))
            val userDetailsGson = preferenceManager.getSharedPref()!!.getString("user_details", null)
            val userDetails =
                GsonBuilder().create().fromJson(userDetailsGson, UserDetails::class.java)

            val itemData = userDetails?.let { dao.getSkillsMappingIsSave(context, it, memberId) }
            if(itemData?.skillPgmUndertaken != null && itemData?.skillPgmUndertaken !=""){
                layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, listItem)
                }
                add_profile?.visibility = View.VISIBLE
                img?.visibility = View.GONE
            }else{
                layout?.visibility = View.GONE
            }
        }

        /**
         * Runs getSavedData before the rank check, so a positive applRankCount overrides the
         * visibility that getSavedData just set.
         */
        fun bind(members: Members, itemPosition: Int) {

            // The row number is followed by a dot and a space, for example "3. ".
            txt_slno?.text = itemPosition.toString() + ". "
            txt_member?.text = members.memberName
            tv_member_id?.text = "${members.id}"
            members.id?.let {  getSavedData(it,members) }

            // A null applRankCount is treated as 0. With a count of 2, img is shown and
            // add_profile is hidden.
            if (members.applRankCount ?: 0 > 0) {
                add_profile?.visibility = View.GONE
                img?.visibility = View.VISIBLE
            }

            // Takes the first two characters of the text shown in txt_member, for example "Member"
            // gives "Me".
            val nameInitial = "${txt_member?.text}".take(2)

            memberInitialTextView?.text = nameInitial
        }
    }

    class NoMemberViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    /**
     * These view type constants only need to be distinct from one another.
     */
    companion object {
        private const val VIEW_TYPE_ADDED = 1
        private const val VIEW_TYPE_PENDING = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }


}
