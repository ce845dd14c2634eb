/*
 * Builds a RecyclerView list of SHG members for one entitlement, split into an "Allocated Members"
 * section and an "Eligible Members" section, each under a header with its count or a "No Member
 * Found" row. Construction runs sortMembers, which classifies members by entSno and applRankCount
 * and flattens both sections into items. getItemViewType, onCreateViewHolder and onBindViewHolder
 * then map each item to one of three holders. ItemViewHolder styles each member row and, through
 * getSavedData, uses the user from shared preferences and the member's saved profile and submitted
 * schemes from BasicProfileDao to choose the row's check state, colours and click action.
 */
package com.brarevia.vprp.ui.shglevel.adapters.plans

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.basicprofile.adapters.ListItem
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import unnamed.VprpPreference

/**
 * list is flattened once, in init, into the separate items list, so later changes to list do not
 * reach the adapter. entSno decides allocation, and entId is handed to every ItemViewHolder to
 * match against saved schemes.
 */
class SHGMembersAdapter(
    val context: Activity,
    val list: List<Members>,
    val entSno: Int,
    val entId: Int,
    val entitlements: Entitlements,
    val memberLastData: List<Members>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by sortMembers and read in onBindViewHolder to print the number shown beside each
     * section header.
     */
    private var eligibleProfilesCount = 0
    private var allocatedProfilesCount = 0
    private var notEligibleProfilesCount = 0
    var formattedDate: String? = null

    // List to hold sorted items
    private var items: MutableList<ListItem> = mutableListOf()

    /**
     * Sorting here means items and the header counts are ready as soon as the adapter is built,
     * before the RecyclerView first asks for getItemCount.
     */
    init {
        sortMembers(list)
    }

    /**
     * Rebuilds items from scratch. For example, three members where only one has applRankCount 2
     * and entSno is 5 give Header(Allocated), that member, Header(Eligible), then the other two
     * members.
     */
    private fun sortMembers(members: List<Members>) {
        items.clear()

        val eligibleList = mutableListOf<Members>()
        val allocatedList = mutableListOf<Members>()
        val notEligibleList = mutableListOf<Members>()
        val basicProfileDao = BasicProfileDao()

        members.forEach { member ->
            val memberId = member.id
            val prefUtil = PrefUtil(WeakReference(context))
            val sharedPref = prefUtil.sharedPref
            val userObj = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson<UserDetails>(userObj, UserDetails::class.java)


            val getSchemes = memberId?.let {
                userDetails?.let { user ->
                    basicProfileDao.getSavedSchemesProfileSubmitted(context, user, it)
                }
            }

            // A member counts as allocated only when entSno is within 1 to 80 and applRankCount is
            // above zero. A null rank is treated as 0. With entSno 90, every member goes to the
            // eligible section.
            val isAllocated = if (entSno in 1..80) {
                member.applRankCount ?: 0 > 0
            } else {
                false
            }

            when {
                // If the member is allocated, add to allocatedList
                isAllocated -> allocatedList.add(member)
                // Otherwise, add to eligibleList
                else -> eligibleList.add(member)
            }
        }

        // Each member was put in exactly one of the two lists above, so this removal leaves
        // eligibleList unchanged in practice.
        eligibleList.removeAll(allocatedList)

        // These counts must be set before the header rows are bound, because onBindViewHolder
        // reads them rather than counting items.
        eligibleProfilesCount = eligibleList.size
        allocatedProfilesCount = allocatedList.size
        notEligibleProfilesCount = notEligibleList.size

        // Add "Allocated Members" section to items
        val sortedItems = mutableListOf<ListItem>()

        // Each section always gets its header plus either its members or one message row, so items
        // never has fewer than four entries. For example, 2 allocated and 0 eligible gives 5 rows.
        if (allocatedList.isEmpty()) {
            sortedItems.add(ListItem.Header("Allocated Members"))
            sortedItems.add(ListItem.Message("No Member Found"))
        } else {
            sortedItems.add(ListItem.Header("Allocated Members"))
            sortedItems.addAll(allocatedList.map { ListItem.Item(it) })
        }

        if (eligibleList.isEmpty()) {
            sortedItems.add(ListItem.Header("Eligible Members"))
            sortedItems.add(ListItem.Message("No Member Found"))
        } else {
            // Add "Eligible Members" section to items
            sortedItems.add(ListItem.Header("Eligible Members"))
            sortedItems.addAll(eligibleList.map { ListItem.Item(it) })
        }

        // Update the list with the sorted items
        items = sortedItems

        // The whole list is replaced, so every row is invalidated rather than only the changed
        // positions.
        notifyDataSetChanged()
    }

    /**
     * Each ItemViewHolder copies this listener when it is created, so it must be set before rows
     * are created. Holders made earlier keep the old value.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int = items.size

    /**
     * The constant named VIEW_TYPE_NORMAL is returned for headers and VIEW_TYPE_HEADER for member
     * rows. onCreateViewHolder uses the same pairing, so the two methods must change together.
     */
    override fun getItemViewType(position: Int): Int {
        // Headers use view type 1, member rows view type 2
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_NORMAL
            is ListItem.Item -> VIEW_TYPE_HEADER
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    /**
     * The casts below depend on the holder type matching the item kind at that position, which
     * getItemViewType and onCreateViewHolder guarantee together.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = items[position]
                val header = (items[position] as ListItem.Header).title
                // The count is chosen by exact title text, so a header titled anything other than
                // these two strings shows a count of 0.
                val count = when (header) {
                    "Allocated Members" -> allocatedProfilesCount
                    "Eligible Members" -> eligibleProfilesCount
                    else -> 0

                }
                holder.bind((item as ListItem.Header).title, count)
            }

            is ItemViewHolder -> {
                val item = items[position]
                holder.bind((item as ListItem.Item).members, position, entSno)
            }

            is NoMemberViewHolder -> {
                val item = items[position] as ListItem.Message
                holder.bind(item.message)
            }
        }
    }

    /**
     * Only these three values are accepted by onCreateViewHolder. Any other view type throws.
     */
    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_HEADER = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    /**
     * Inflates a different layout for each view type and passes the parent's context to each
     * holder. Member rows also receive the current mListener and entId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(itemView, parent.context)
            }

            VIEW_TYPE_MESSAGE -> {
                val itemView =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(itemView, parent.context)
            }

            VIEW_TYPE_HEADER -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_members, parent, false)

                ItemViewHolder(itemView, parent.context, mListener, entId)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The id is the adapter position, so a member's id changes whenever rows before it are added
     * or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Binds one member row. Its views are nullable lookups, so every use below goes through ?. and
     * a layout missing an id leaves that part unstyled instead of crashing.
     */
    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?,
        private val entId: Int
    ) : RecyclerView.ViewHolder(itemView) {
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img)
        var txtMemberId: TextView? = itemView.findViewById(R.id.tv_member_id)
        var chkStat: CheckBox? = itemView.findViewById(R.id.chkstate)
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var tv_member_id_title: TextView? = itemView.findViewById(R.id.tv_member_id_title)
        var add_profile: ImageView? = itemView.findViewById(R.id.add_profile)
        var initialName: MaterialCardView? = itemView.findViewById(R.id.iv_icon)


        /**
         * Rows are recycled, so bind first resets the text and checkbox. getSavedData then sets
         * scheme-based state and the click action, and the allocation styling is applied last.
         */
        fun bind(listItem: Members, position: Int, entSno: Int) {
            val memberId = listItem.id
            val prefUtil = PrefUtil(WeakReference(context))
            val sharedPref = prefUtil.sharedPref
            val userObj = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(userObj, UserDetails::class.java)
            val basicProfileDao = BasicProfileDao()


            val getSchemes = memberId?.let {
                userDetails?.let { user ->
                    basicProfileDao.getSavedSchemesProfileSubmitted(context, user, it)
                }
            }

            // position is the adapter position and includes header and message rows. For example,
            // the first allocated member sits at position 1 and is labelled "2. ".
            txt_slno?.text = "${position + 1}. "

            txt_member?.text = listItem.memberName
            txtMemberId?.text = listItem.id
            // The first two characters of the displayed name become the initials in the avatar,
            // for example "Ra" for "Ravi". A one-letter name yields just that letter.
            val pname = txt_member?.text.toString().take(2)

            // Looked up on every bind and assumed present in cell_members. A missing view would
            // throw here.
            val memberintials = itemView.findViewById<TextView>(R.id.memberintial)

            memberintials.text = pname

            // The checkbox is re-enabled and cleared so that state from a previously bound member
            // does not carry over. getSavedData may then check or disable it again.
            chkStat?.isChecked = false
            chkStat?.isEnabled = true

            // With a null member id no scheme lookup runs, so this call sets no new click listener
            // and the row keeps only the reset checkbox.
            memberId?.let { getSavedData(it, listItem) }

            // Uses the same rule as sortMembers, so the row's styling agrees with the section it
            // was sorted into.
            val isAllocated = if (entSno in 1..80) {
                listItem.applRankCount ?: 0 > 0
            } else {
                false
            }

            // Used here only in the debug log lines. The click and check decisions are made inside
            // getSavedData.
            val hasMemberSchemes =
                getSchemes != null && getSchemes != "" && getSchemes != "[]"

            Log.d("eligible test", "$isAllocated ${hasMemberSchemes} $memberId ")


            // This runs after getSavedData, so the name, id and id-title colours set there are
            // replaced here. The serial-number colour, checkbox and click listener keep
            // getSavedData's values. Allocated rows also show the group image in place of any
            // check icon.
            if (isAllocated) {
                txt_member?.setTextColor(ContextCompat.getColor(context, R.color.grey_color))
                txtMemberId?.setTextColor(ContextCompat.getColor(context, R.color.label_color))
                tv_member_id_title?.setTextColor(ContextCompat.getColor(context, R.color.New_grey))
                img?.visibility = View.VISIBLE
                add_profile?.visibility = View.GONE
                img?.setImageResource(R.drawable.group)
                Log.d("eligible test", "isAllocated: $isAllocated ${hasMemberSchemes} $memberId ")
            }
            else {
                img?.visibility = View.GONE
                txt_member?.setTextColor(ContextCompat.getColor(context, R.color.grey_color))
                txtMemberId?.setTextColor(ContextCompat.getColor(context, R.color.label_color))
                tv_member_id_title?.setTextColor(ContextCompat.getColor(context, R.color.New_grey))
                add_profile?.visibility = View.VISIBLE
                add_profile?.setImageResource(R.drawable.add_plan_btn)
                Log.d("eligible test", "isEligible: $isAllocated ${hasMemberSchemes} $memberId ")
            }
        }


        /**
         * Chooses the row's checkbox, grey or black text and click action from the member's saved
         * profile and the JSON list of submitted schemes. It returns early once an entry matching
         * entId has decided the row.
         */
        private fun getSavedData(memberId: String, listItem: Members) {
            val prefUtil = PrefUtil(WeakReference(context))
            val sharedPref = prefUtil.sharedPref
            val userObj = sharedPref!!.getString("user_details", null)
            val userDetails = GsonBuilder().create().fromJson(userObj, UserDetails::class.java)

            val userName = VprpPreference.getInstance()?.getString(context, "user_name")
            val basicProfileObj = userName?.let { sharedPref.getString("basic_profile_$it", null) }
            val basicProfile = GsonBuilder().create().fromJson(basicProfileObj, BasicProfile::class.java)
            val basicProfileDao = BasicProfileDao()

            // This is null when the user details cannot be parsed. Age checks below then treat the
            // age as 0, and the ward check treats the profile as unsaved.
            val getProfile =
                userDetails?.let { user ->
                    basicProfileDao.getSavedBasicProfile(
                        context, user,
                        memberId
                    )
                }

            // Check if schemes are present
            val schemeDetails = ArrayList<Any>()
            val getSchemes = userDetails?.let { user ->
                basicProfileDao.getSavedSchemesProfileSubmitted(context, user, memberId)
            }



            // There are three cases: a non-empty JSON list, the exact string "[]", or null or
            // blank. Only the first case is parsed into SchemesAccess entries.
            if (getSchemes != null && getSchemes != "" && getSchemes != "[]") {
                val token = object : TypeToken<List<SchemesAccess?>?>() {}.type
                val schemes =
                    Gson().fromJson<List<SchemesAccess>>(getSchemes, token)
                // Entries for other entitlements only set a click listener and the loop goes on,
                // so a later entry overrides an earlier one. The first entry whose entId equals
                // this adapter's entId decides the row and returns.
                for (j in schemes.indices) {
                    // Checking if the ent id is same as ent id present in
                    // Scheme details and setting the functionality of each check statuses depending on the result.
                    if (schemes[j].entId == null || schemes[j].entId != entId) {
                        // Adding on click listener
                        if (entId != 972 && entId != 973 && entId != 974) {
                            // For entId values other than 972 to 974, an entry for a different
                            // entitlement makes the row open through the listener.
                            layout?.setOnClickListener {
                                mListener?.onListItemSelected(
                                    R.id.layout,
                                    listItem
                                )
                            }
                        }




                        // For entId 972 the row is usable only at age 60 or above. For example,
                        // age 45, or an unknown profile age counted as 0, greys the row, disables
                        // the checkbox and shows the age toast on click.
                        if (entId == 972 && (getProfile?.age ?: 0) < 60) {
                            txt_slno?.setTextColor(Color.LTGRAY)
                            txt_member?.setTextColor(Color.LTGRAY)
                            tv_member_id_title?.setTextColor(Color.LTGRAY)
                            chkStat?.isEnabled = false
                            layout?.setOnClickListener {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.lbl_toast_age_below_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (entId == 972 && (getProfile?.age ?: 0) >= 60) {
                            layout?.setOnClickListener {
                                mListener?.onListItemSelected(
                                    R.id.layout,
                                    listItem
                                )
                            }
                        } else if (entId == 973 || entId == 974) {
                            layout?.setOnClickListener {
                                mListener?.onListItemSelected(
                                    R.id.layout,
                                    listItem
                                )
                            }
                        }
                    } else {
                        // The saved entry belongs to this entitlement, so the row reflects how
                        // much of it has been used.
                        when (schemes[j].entId) {
                            // For 972 to 974, the row is complete when totalEligible equals
                            // totalAccessed. For example, 2 of 2 greys and checks the row with a
                            // saved-plan toast, while 1 of 2 keeps black text and stays
                            // selectable.
                            972, 973, 974 -> if (schemes[j].totalEligible == schemes[j].totalAccessed) {
                                img?.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                                chkStat?.isChecked = true
                                chkStat?.isEnabled = false
                                // Changing the text colors while profile submitted
                                txt_slno?.setTextColor(Color.LTGRAY)
                                txt_member?.setTextColor(Color.LTGRAY)
                                tv_member_id_title?.setTextColor(Color.LTGRAY)
                                layout?.setOnClickListener {
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.lbl_plan_is_saved_msg),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // The return ends the loop so that no later scheme entry can
                                // override the state just set.
                                return
                            } else {
                                txt_slno?.setTextColor(Color.BLACK)
                                txt_member?.setTextColor(Color.BLACK)
                                layout?.setOnClickListener {
                                    mListener?.onListItemSelected(
                                        R.id.layout,
                                        listItem
                                    )
                                }
                                return
                            }

                            else ->
                                // Setting image view, check box, click listener and colors of text if profile is submitted
                                if (schemes[j].entId == 979 || schemes[j].entId == 983) {
                                    // For 979 and 983, the row is shown checked and greyed like a
                                    // completed plan, yet clicking still reaches the listener.
                                    img?.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                                    chkStat?.isChecked = true
                                    chkStat?.isEnabled = false
                                    txt_slno?.setTextColor(Color.LTGRAY)
                                    txt_member?.setTextColor(Color.LTGRAY)
                                    tv_member_id_title?.setTextColor(Color.LTGRAY)
                                    layout?.setOnClickListener {
                                        mListener?.onListItemSelected(
                                            R.id.layout,
                                            listItem
                                        )
                                    }
                                    return
                                } else {
                                    // Any other matching entitlement is treated as already saved:
                                    // the row is checked, greyed and answers clicks only with a
                                    // toast.
                                    img?.setImageDrawable(context.getDrawable(R.drawable.ic_baseline_check_circle_grey))
                                    chkStat?.isChecked = true
                                    chkStat?.isEnabled = false
                                    // Changing the text colors while profile submitted
                                    txt_slno?.setTextColor(Color.LTGRAY)
                                    txt_member?.setTextColor(Color.LTGRAY)
                                    tv_member_id_title?.setTextColor(Color.LTGRAY)
                                    layout?.setOnClickListener {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.lbl_plan_is_saved_msg),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    return
                                }
                        }
                    }
                }
            } else {
                // If schemes are not there, a toast message is displayed, also for age
                if (getSchemes == "[]") {
                    // An empty saved list means the profile exists with no schemes. The same
                    // age-60 rule for entId 972 applies here as in the loop.
                    if (entId == 972 && (getProfile?.age ?: 0) < 60) {
                        txt_slno?.setTextColor(Color.LTGRAY)
                        txt_member?.setTextColor(Color.LTGRAY)
                        tv_member_id_title?.setTextColor(Color.LTGRAY)
                        chkStat?.isEnabled = false
                        layout?.setOnClickListener {
                            Toast.makeText(
                                context,
                                context.getString(R.string.lbl_toast_age_below_msg),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // getProfile is captured at bind time, so a profile saved after binding is
                        // not seen until the row is bound again. A ward name is what allows
                        // selection.
                        layout?.setOnClickListener {
                            if (getProfile?.wardName != null && getSchemes == "[]") {
                                mListener?.onListItemSelected(
                                    R.id.layout,
                                    listItem
                                )
                            } else if (getProfile?.wardName == null) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.lbl_toast_save_profile_msg),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } else {
                    // With no scheme data at all, the whole row, including the member id, is
                    // greyed and a click only asks for the profile to be saved first.
                    txt_slno?.setTextColor(Color.LTGRAY)
                    txt_member?.setTextColor(Color.LTGRAY)
                    tv_member_id_title?.setTextColor(Color.LTGRAY)
                    chkStat?.isEnabled = false
                    txtMemberId?.setTextColor(Color.LTGRAY)
                    layout?.setOnClickListener {
                        Toast.makeText(
                            context,
                            context.getString(R.string.lbl_toast_save_profile_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }



        }
    }


    /**
     * Shows a section title with its member count, for example "Eligible Members (3)", and can
     * open an explanatory bottom sheet.
     */
    class HeaderViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)
        private val tvWhy: TextView = itemView.findViewById(R.id.tv_why)
        fun bind(title: String, noOfMembers: Int) {
            headerTitle.text = "$title ($noOfMembers)"
            // The divider and the why link appear only when the title is exactly "Not Completed
            // Members". Every other title hides them.
            divider.visibility = if (title == "Not Completed Members") View.VISIBLE else View.GONE
            tvWhy.visibility = if (title == "Not Completed Members") View.VISIBLE else View.GONE
            // The listener is attached on every bind, but it can only be tapped while tvWhy is
            // visible.
            tvWhy.setOnClickListener {
                // A new dialog is built on each tap, so nothing is shared between taps.
                val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogTheme)
                dialog.setContentView(R.layout.custom_why)
                val window = dialog.window
                if (window != null) {
                    // design_bottom_sheet is the Material library's sheet container. Its
                    // background is replaced so that box_bg_corner shapes the sheet's edges.
                    window.findViewById<View>(R.id.design_bottom_sheet)
                        ?.setBackgroundResource(R.drawable.box_bg_corner)
                }
                dialog.show()
            }
        }
    }


    /**
     * Shows the placeholder text for a section with no members. The context is stored but binding
     * uses only the message.
     */
    class NoMemberViewHolder(itemView: View, private val context: Context) :
        RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)
        fun bind(message: String) {
            noMemberFound?.text = message

        }
    }
}
