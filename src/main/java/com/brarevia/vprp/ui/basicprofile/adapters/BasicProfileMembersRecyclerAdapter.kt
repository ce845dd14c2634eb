/*
 * Shows members in a RecyclerView split into two sections: those with a saved profile submission
 * ("Added Profiles") and those without ("Pending Profiles"). At construction, sortMembers asks
 * BasicProfileDao for each member's saved submission and builds a flat list of ListItem rows: each
 * section gets a header followed by its members, or by a "No Member Found" message.
 * getItemViewType maps each row kind to a view type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder fills it with the section counts and a running serial number.
 * Member rows pass taps on the row or its check image to the listener. That listener must be set
 * through setListener before holders are created.
 */
package com.brarevia.vprp.ui.basicprofile.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class BasicProfileMembersRecyclerAdapter(
    val context: Activity,
    val list: MutableList<Members>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Flat row list that positions index into directly. After init it always holds one header per
     * section, each followed by member rows or a single message.
     */
    private var items: MutableList<ListItem> = mutableListOf()
    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    /**
     * Section sizes kept from the sort so headers can show counts without rescanning items.
     */
    private var addedProfilesCount = 0
    private var pendingProfilesCount = 0

    init {
        // Rows are built only here, so later changes to the passed list are not picked up by the
        // adapter.
        sortMembers(list)
    }

    private fun sortMembers(members: List<Members>) {
        items.clear()
        val addedProfiles = mutableListOf<Members>()
        val pendingProfiles = mutableListOf<Members>()
        val dao = BasicProfileDao()
        members.forEach { member ->
            val memberId = member.id ?: return@forEach
            val isSaved = dao.getSavedSchemesProfileSubmitted(context,userDetails,memberId)
            // A null or empty saved submission places the member under Pending, and anything else
            // counts as Added.
            if (!isSaved.isNullOrEmpty()) {
                addedProfiles.add(member)
            } else {
                pendingProfiles.add(member)
            }
        }

        addedProfilesCount = addedProfiles.size
        pendingProfilesCount = pendingProfiles.size

        // Example: 2 saved and 0 pending members give Header Added, Item, Item, Header Pending,
        // Message, which is five rows.
        val newItems = mutableListOf<ListItem>()
        if (addedProfiles.isEmpty()) {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Added Profiles"))
            newItems.addAll(addedProfiles.map { ListItem.Item(it) })
        }

        if (pendingProfiles.isEmpty()) {
            newItems.add(ListItem.Header("Pending Profiles"))
            newItems.add(ListItem.Message("No Member Found"))
        } else {
            newItems.add(ListItem.Header("Pending Profiles"))
            newItems.addAll(pendingProfiles.map { ListItem.Item(it) })
        }
        items = newItems
        notifyDataSetChanged()
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Headers use view type 1, member rows type 2 and messages type 3, and onCreateViewHolder
        // must follow the same mapping.
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_ADDED
            is ListItem.Item -> VIEW_TYPE_PENDING
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Header -> {
                // The count is picked by matching the title text, so these strings must equal the
                // titles built in sortMembers.
                val count = when (item.title) {
                    "Added Profiles" -> addedProfilesCount
                    "Pending Profiles" -> pendingProfilesCount
                    else -> 0
                }
                (holder as HeaderViewHolder).bind(item.title, count)
            }
            is ListItem.Item -> {
                // Counts member rows before this position across both sections, so numbering
                // continues past the Pending header. With 2 added members, the first pending
                // member at position 4 gets 3.
                val index = items.subList(0, position).count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(item.members, index)
            }
            is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each holder receives mListener as it is when the holder is created. A listener set
            // later never reaches holders that already exist.
            VIEW_TYPE_ADDED -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false),
                parent.context
            )
            VIEW_TYPE_PENDING -> ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_basic_profile_members, parent, false),
                parent.context,
                mListener,
                userDetails
            )
            VIEW_TYPE_MESSAGE -> NoMemberViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false),
                parent.context
            )
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Ids equal positions, so they stay stable only while the row list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    companion object {
        private const val VIEW_TYPE_ADDED = 1
        private const val VIEW_TYPE_PENDING = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    /**
     * Shows a section title with its member count, such as "Added Profiles (2)".
     */
    class HeaderViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            headerTitle.text = "$title ($count)"
            // The divider is shown only in the Pending header.
            if (title == "Pending Profiles"){
                divider.visibility = View.VISIBLE
            }
            else{
                divider.visibility = View.GONE

            }
        }
    }

    class NoMemberViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    /**
     * Binds one member row: serial number, name, id, initials, and either a green check or an add
     * icon depending on the saved state.
     */
    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?,
        val userDetails: UserDetails
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder and reused across binds. Each one is null if the
         * layout lacks that id.
         */
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img)
        var memberIdText: TextView? = itemView.findViewById(R.id.tv_member_id)
        var add_profile: ImageView? = itemView.findViewById(R.id.add_profile)
        var initialName: MaterialCardView? = itemView.findViewById(R.id.iv_icon)

        /**
         * Reads the current user from shared preferences as JSON, then asks the DAO for this
         * member's saved submission to choose which icon to show.
         */
        private fun getSavedData(img: ImageView, it: String, add_profile: ImageView) {
            val pref = PrefUtil(WeakReference(context))

            VprpPreference.getInstance()!!
                .getString(context, "user_name")
            // If the user_details key is missing, this is null, Gson returns null, and the
            // currentUser!! below throws.
            val userDetails = pref.sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val currentUser =
                gson.fromJson<UserDetails>(userDetails, UserDetails::class.java)
            val basicProfileDao = BasicProfileDao()
            val data = basicProfileDao.getSavedSchemesProfileSubmitted(
                context, currentUser!!, it
            )
            Log.d("data_basic", data.toString())

            // Uses the same null-or-empty rule as sortMembers, but with the user read from
            // preferences instead of the adapter's userDetails.
            if (data == null || data == "") {
                // Checkbox should be invisible
                img.visibility = View.GONE
                add_profile.visibility = View.VISIBLE

            } else {
                // Checkbox should be visible
                img.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
                img.visibility = View.VISIBLE
                add_profile.visibility = View.GONE

            }
        }

        /**
         * itemPosition is the 1-based serial computed in onBindViewHolder, not the adapter
         * position.
         */
        fun bind(members: Members, itemPosition: Int) {

            txt_member?.setText(members.memberName)
            txt_slno?.setText(itemPosition.toString() + ". ")

            memberIdText?.setText(members.id)

            // Throws if the member id is null or either image view is missing from the layout.
            getSavedData(img!!, members.id!!, add_profile!!)

            // Click handlers are set again on every bind so that a recycled holder reports the
            // member it now shows.
            layout!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.layout, members)
            }
            img!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.img, members)
            }
            // For Initial
            val initail = txt_member?.text.toString().take(2)

            itemView.findViewById<TextView>(R.id.memberintial).text = initail


            // Looks up this member's saved SHG data in the response held by DownloadHolder.
            val allSavedData = DownloadHolder.downloadResponse
            val savedData = SHGListMediator().getSavedData(
                members.id,
                context,
                userDetails, allSavedData

            )
            if (savedData?.shgCode != null) {
                ContextCompat.getColor(
                    context, R.color.white
                )

            }

        }


    }
}
