/*
 * Turns a list of entitlement applications into RecyclerView rows: a header, then one row per
 * application that has beneficiaries, or a "No Member Found" message. Construction runs
 * sortMembers once, which builds the ListItem rows and the ranked count the header shows.
 * getItemViewType maps each ListItem subtype to a view type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it. Item holders read the user details stored in
 * shared preferences to look up saved demography, and pass taps on a row, its delete area or its
 * edit area to the listener given through setListener.
 */
package com.brarevia.vprp.ui.shglevel.shgPMRanking

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.Demography
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.VulnerabilityDetails
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import unnamed.VprpPreference

class SHGPMRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids; headers use VIEW_TYPE_RANKED and application rows use VIEW_TYPE_UNRANKED, as
     * mapped in getItemViewType.
     */
    companion object {
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    /**
     * Rows actually displayed; getItemCount, getItemViewType and onBindViewHolder all index into
     * this list, so it may only change together with a notify call.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    /**
     * Number of applications with beneficiaries, shown in the "Added Profiles" header title.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0

    var formattedDate: String? = null

    var countDemo = 0

    /**
     * Handed to each ItemViewHolder when it is created, so it must be set before rows are created;
     * holders made earlier keep the value they got.
     */
    var mListener: OnListItemSelectListener? = null

    init {
        // A null list skips sorting entirely, leaving items empty, so not even the header or
        // message row appears.
        list?.let {
            sortMembers(it)
        }
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Splits applications into ranked (non-empty beneficiaries) and unranked, then builds the
     * rows: the header followed by one Item per ranked application, or the header and a message
     * while none is ranked. Applications with a null memId go into neither group.
     */
    private fun sortMembers(list: List<EntitlementApplication>) {

        items.clear()

        val rankedItems = mutableListOf<EntitlementApplication>()
        val unrankedItems = mutableListOf<EntitlementApplication>()

        val singleBeneficiary = BasicProfileDao()

        // Each member with a memId rebuilds the whole row list, so the adapter redraws once per
        // member; an empty list, or one where no memId is set, gets the header and the
        // "No Member Found" message after the loop.
        list.forEachIndexed { index, item ->
            item.memId?.let { memId ->
                val fromPreferences =
                    PrefUtil(WeakReference(context)).sharedPref!!.getString("user_details", null)

                // Parses the stored user_details JSON with Gson; when nothing is stored the result
                // is null and the demography lookup below is skipped.
                val userDetails = GsonBuilder().create().fromJson(
                    fromPreferences,
                    UserDetails::class.java
                )

                userDetails?.let {
                    singleBeneficiary.getSavedDemography(
                        context = context,
                        userDetails = it,
                        memID = memId.toString()
                    )
                }

                // For example, of three applications whose beneficiaries are one entry, an empty
                // list and null, the first is ranked and the other two unranked.
                if (!item.beneficiaries.isNullOrEmpty())
                    rankedItems.add(item)
                else
                    unrankedItems.add(item)

                rankedProfilesCount = rankedItems.size
                unrankedProfilesCount = unrankedItems.size


                val newItems = mutableListOf<ListItem>()

                if (rankedItems.isEmpty()) {
                    newItems.add(ListItem.Header("Added Profiles"))
                    newItems.add(ListItem.Message("No Member Found"))
                } else {
                    // Add Ranked Profiles
                    newItems.add(ListItem.Header("Added Profiles"))
                    rankedItems.forEach { item ->
                        newItems.add(ListItem.Item(item))
                    }
                }

                // Replaces the list reference rather than appending, so the rows built in the
                // previous iteration are dropped.
                items = newItems
                notifyDataSetChanged()
            }
        }

        // Items is still empty here only when no application had a memId, since every iteration
        // leaves at least two rows.
        if (items.isEmpty()) {
            items.add(ListItem.Header("Added Profiles"))
            items.add(ListItem.Message("No Member Found"))
        }
    }


    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed ListItem subtypes, so adding a subtype forces a
        // new branch here.
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each view type inflates its own layout; any other value throws IllegalArgumentException,
     * which cannot happen while getItemViewType returns only the three constants.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {

            VIEW_TYPE_RANKED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view, parent.context)
            }

            VIEW_TYPE_UNRANKED -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.cell_entitlement_ranking_pm, parent, false)
                ItemViewHolder(view, parent.context, mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view, parent.context)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item is ListItem.Header) {
            // Only the "Added Profiles" title gets the ranked count; any other title shows 0.
            val size = if (item.title == "Added Profiles") rankedProfilesCount else 0
            (holder as HeaderViewHolder).bind(item.title, size)
        } else if (item is ListItem.Item) {
            // The row's 1-based number counts the Item rows above it, ignoring headers and
            // messages; for [Header, Item, Item] at position 2, the sublist [Header, Item] holds
            // one Item, giving 2.
            var itemPosition = 0
            val entitlementApplication = item.entitlementApplication
            val subList = items.subList(0, position)
            subList.forEach { listItem ->
                if (listItem is ListItem.Item) {
                    itemPosition++
                }
            }
            itemPosition += 1
            (holder as ItemViewHolder).bind(entitlementApplication, itemPosition)
        } else if (item is ListItem.Message) {
            (holder as NoMemberViewHolder).bind(item.message)
        }

    }


    class HeaderViewHolder(
        itemView: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(
            title: String,
            count: Int
        ) {

            // For example, "Added Profiles" with count 3 becomes "Added Profiles (3)".
            val headerTitleText = "$title ($count)"
            headerTitle.text = headerTitleText
            // The divider shows only for an "Unranked members" title; every title this adapter
            // creates is "Added Profiles", so here it is hidden.
            if (title == "Unranked members") {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
        }
    }

    /**
     * Holds one application row; the view references are nullable because findViewById returns
     * null when the layout lacks that id.
     */
    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?
    ) : RecyclerView.ViewHolder(itemView) {


        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout);
        var txt_name: TextView? = itemView.findViewById(R.id.tv_username)
        var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var delete_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_delete)
        var edit_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_edit)
        var countDemo = 0
        var countReason = 0

        /**
         * Fills the row only when the application has beneficiaries, using the first beneficiary's
         * member for the name and the gender, social and disability details.
         */
        fun bind(listItem: EntitlementApplication, itemPosition: Int) {

            Log.d("checkingSize", "size....." + listItem)

            // Runs before the views are filled and adds to countDemo from the saved demography.
            getSavedData(listItem.memId)

            if (!listItem.beneficiaries.isNullOrEmpty()) {
                val memberName = listItem.beneficiaries?.get(0)?.member?.memberName
                txt_name?.text = memberName
                // Initials are the first two characters of the displayed name, so "ABCD" gives
                // "AB" and a one-letter name gives just that letter.
                val initials = txt_name?.text.toString().take(2)
                memberInitialTextView?.text = initials
                tv_member_id?.text = listItem.memId.toString()
                var genderDetails: String? = null
                var socialDetails: String? = null
                var disabilityDetails: String? = null
                listItem.beneficiaries?.get(0)?.member?.let {
                    genderDetails =
                        VulnerabilityDetails(it).getGenderDetails()
                }

                listItem.beneficiaries?.get(0)?.member?.let {
                    socialDetails = VulnerabilityDetails(it).getSocialDetails()
                }

                listItem.beneficiaries?.get(0)?.member?.let {
                    disabilityDetails = VulnerabilityDetails(it).getDisabilityDetails()
                }

                val check_reason = "$genderDetails $socialDetails $disabilityDetails"

                countDemo = 0


                // All three click targets report the tapped view id plus this application to the
                // listener; with no listener set the taps do nothing.
                layout?.setOnClickListener {
                    mListener?.onListItemSelected(
                        R.id.layout,
                        listItem
                    )
                }

                delete_layout?.setOnClickListener {
                    mListener?.onListItemSelected(
                        R.id.layout_delete,
                        listItem
                    )
                }

                edit_layout?.setOnClickListener {
                    mListener?.onListItemSelected(
                        R.id.layout_edit,
                        listItem
                    )
                }

                var vo_count = VprpPreference.instance?.getString(context, "vo_count")
            }

        }

        /**
         * Looks up the saved demography for memId using the stored user details and adds one to
         * countDemo for each of the four category fields above zero.
         */
        private fun getSavedData(memId: Int?) {
            val fromPreferences =
                PrefUtil(WeakReference(context)).sharedPref!!.getString("user_details", null)

            val userDetails = GsonBuilder().create().fromJson(
                fromPreferences,
                UserDetails::class.java
            )

            var demographyData: Demography? = null

            val singleBeneficiary = BasicProfileDao()

            val tempUserDetails = userDetails

            // Both the user details and memId are needed; if either is null, demographyData stays
            // null and countDemo is unchanged.
            if (tempUserDetails != null) {
                if (memId != null) {
                    demographyData = singleBeneficiary.getSavedDemography(
                        context = context,
                        userDetails = tempUserDetails,
                        memID = memId.toString()
                    )
                }
            }

            demographyData?.let {
                val socialCategory = it.socialCategory
                val tribalCategory = it.tribalCategory
                val otherCategory = it.otherCategory
                val forestRights = it.forestRightsAct

                // For example, socialCategory 2, tribalCategory 0, otherCategory 1 and
                // forestRightsAct 0 add 2 to countDemo.
                if (socialCategory > 0) {
                    countDemo += 1
                }
                if (tribalCategory > 0) {
                    countDemo += 1
                }
                if (otherCategory > 0) {
                    countDemo += 1
                }
                if (forestRights > 0) {
                    countDemo += 1
                }
            }


        }
    }


    class NoMemberViewHolder(
        itemView: View,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView) {

        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }


}
