/*
 * Builds a RecyclerView list of entitlement applications split into a "Ranked Members" section and
 * an "Unranked members" section, each under a header row, with a "No Member Found" message row
 * when a section is empty. The constructor turns the input into ListItem rows once, through
 * sortMembers. getItemViewType maps each row kind to a view type, and onCreateViewHolder and
 * onBindViewHolder then inflate and fill a header, member or message holder. Each member row shows
 * a vulnerability count: the master list names found in the application's underscore-separated
 * rank reason, plus demographic and age counts read from stored profile data. Member rows hand
 * clicks to the listener set through setListener.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgOPRankingAdapter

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
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.Demography
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.utils.VulnerabilityDetails
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import unnamed.VprpPreference

/**
 * A null list skips sortMembers, so items stays empty and getItemCount returns 0 with no header or
 * message rows, unlike an empty list, which gets both headers.
 */
class SHGOPRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?,val masterDataList: List<MasterList>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var formattedDate: String? = null
    private var items: MutableList<ListItem> = mutableListOf()
    var mListener: OnListItemSelectListener? = null
    /**
     * Shown in the header titles; both are set only by sortMembers.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0

    init {
        list?.let { sortMembers(it) }
    }

    /**
     * ItemViewHolder takes the listener when it is created in onCreateViewHolder, so holders
     * created before this call keep the previous value.
     */
    fun setListener(onListItemSelectListener: OnListItemSelectListener?) {
        mListener = onListItemSelectListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both header rows map to VIEW_TYPE_RANKED and every member row maps to VIEW_TYPE_UNRANKED,
     * whatever its rank; the constant only picks the layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (item) {
            is ListItem.Header -> {
                // The count is chosen by exact title text, so these strings, including the
                // lower-case "members", must match the ones sortMembers adds; any other title
                // shows 0.
                val count = when (item.title) {
                    "Ranked Members" -> rankedProfilesCount
                    "Unranked members" -> unrankedProfilesCount
                    else -> 0
                }
                (holder as HeaderViewHolder).bind(item.title, count)

            }
            is ListItem.Item -> {
                // Counts member rows before this position and adds one, so numbering runs on
                // across sections; for [Header, Item, Item, Header, Item] at position 4 it gives 2
                // + 1 = 3. It rescans the list on every bind.
                val itemPosition = items.subList(0, position).count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(item.entitlementApplication, itemPosition)
            }
            is ListItem.Message ->
            {
                (holder as NoMemberViewHolder).bind(item.message)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view,parent.context)
            }
            VIEW_TYPE_UNRANKED -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_ranking_op, parent, false)
                // The listener and master list are captured here, once per holder.
                ItemViewHolder(view,parent.context,mListener,masterDataList)
            }
            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view,parent.context)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // ViewHolder for the header
    class HeaderViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {

        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)

         private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            // For example "Ranked Members (3)".
            headerTitle.text = "$title ($count)"
            divider.visibility = View.GONE
            // The divider is reset to GONE first because holders are recycled, and only the
            // unranked header shows it.
            if (title == "Unranked members") {
                divider.visibility = View.VISIBLE
            }

        }
    }

    // ViewHolder for the message
    class NoMemberViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {

        var noMemberFound : TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    // ViewHolder for the items
    class ItemViewHolder(itemView: View,private val context: Context,private val mListener: OnListItemSelectListener?,
                         val masterDataList: List<MasterList>?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup is nullable, so an id missing from the layout gives null and the later ?.
         * calls skip that view.
         */
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout) as ConstraintLayout?
        var txt_member: TextView? = itemView.findViewById(R.id.tv_username) as TextView?
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.tv_family_member_name) as TextView?
        var txt_Rank: TextView? = itemView.findViewById(R.id.tv_rank) as TextView?
        var txt_LastRank: TextView? = itemView.findViewById(R.id.tv_last_year_rank_name) as TextView?
        var txt_vulnerablility: TextView? = itemView.findViewById(R.id.tv_ranking_reason_name) as TextView?
        var memberInitialTextView: TextView? = itemView.findViewById(R.id.memberintial)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var layout_view_more: ConstraintLayout? = itemView.findViewById(R.id.layout_view_more) as ConstraintLayout?
        var iv_arrow_up: ImageView? = itemView.findViewById(R.id.iv_arrow_up) as ImageView?
        var cl_one: ConstraintLayout? = itemView.findViewById(R.id.cl_one) as ConstraintLayout?
        var cl_two: ConstraintLayout? = itemView.findViewById(R.id.cl_two) as ConstraintLayout?
        var delete_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_delete) as ConstraintLayout?
        var edit_layout: ConstraintLayout? = itemView.findViewById(R.id.layout_edit) as ConstraintLayout?

        var tv_family_member_label: TextView? = itemView.findViewById<View>(R.id.tv_family_member_label) as TextView?
        var countDemo = 0
        var countReason = 0
        /**
         * Works on the first beneficiary only; itemPosition is passed in by onBindViewHolder.
         */
        fun bind(listItem: EntitlementApplication, itemPosition: Int) {
            countDemo = 0
            countReason = 0
            // Restores the collapsed state, since a recycled holder may have been left expanded by
            // layout_view_more.
            cl_one?.visibility = View.VISIBLE
            cl_two?.visibility = View.GONE

            if(listItem.entApplRankReason != null) {


                // Splitting "A_B" gives ["A", "B"]; countReason then adds one for each master
                // entry whose mstName equals a part, so duplicate master names count more than
                // once. masterDataList!! throws if the reason is set but the master list is null.
                val strReasonList = listItem.entApplRankReason!!.split("_")

                for(m in masterDataList!!.indices) {
                    if (strReasonList.contains(masterDataList[m].mstName.toString())) {
                            countReason++
                    }
                }

            }


            // Rows without beneficiaries go to the else branch, which clears the text and detaches
            // the click listeners.
            if (listItem.beneficiaries != null && listItem.beneficiaries!!.isNotEmpty()) {
                txt_member?.text = listItem.beneficiaries!![0].member?.memberName
                // The literal string "null" is treated the same as a missing name, and both the
                // label and the name are hidden.
                if(listItem.beneficiaries!![0].bfyName!=null && listItem.beneficiaries!![0].bfyName!="null"){
                    tv_family_member_label?.visibility = View.VISIBLE
                    txt_beneficiary?.visibility = View.VISIBLE
                    txt_beneficiary?.text = listItem.beneficiaries!![0].bfyName
                }else{
                    txt_beneficiary?.visibility = View.GONE
                    tv_family_member_label?.visibility = View.GONE

                }
                txt_Rank?.text = listItem.entApplRank.toString()
                txt_LastRank?.text = listItem.lastYearRank.toString()
                // When member is null, each let returns null and toString turns that part into the
                // text "null".
                val txt=listItem.beneficiaries!![0].member?.let { VulnerabilityDetails(it).getGenderDetails() }.toString()+" "+listItem.beneficiaries!![0].member?.let { VulnerabilityDetails(it).getSocialDetails() }.toString()+" "+listItem.beneficiaries!![0].member?.let { VulnerabilityDetails(it).getDisabilityDetails() }.toString()

                // Age and demographic points are added only when the beneficiary is a member
                // (value 1); a null flag leaves countDemo unchanged, which is 0 after the reset at
                // the top.
                if(listItem.beneficiaries!![0].bfyIsAMember!=null) {

                   if(listItem.beneficiaries!![0].bfyIsAMember ==1){

                            // master item "803" marks the elderly (age 60+) criterion
                            var ageItem:  MasterList? = masterDataList?.firstOrNull { it.id == "803" }

                            // Runs only if the master list has an entry with id "803"; the id is
                            // passed on and checked again inside.
                            ageItem?.let { getSavedElderlyData(listItem.memId, it.id!!) }
                            getSavedData(listItem.memId)
                    }
                    else{
                        countDemo=0
                    }
                }

                // For example, two reason matches, social category 1 and age 65 give 2 + 1 + 1 =
                // 4.
                txt_vulnerablility?.text = (countReason+countDemo).toString()


                // countDemo and countReason are fields on a recycled holder, so they are cleared
                // at the start and after each bind.
                countDemo=0
                countReason=0


                val voCount = VprpPreference.getInstance()?.getString(context,"vo_count")

                // The listeners are set again on every bind so each lambda holds the item now
                // shown, and the view id passed tells the listener which control was tapped.
                layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, listItem!!)
                }
                txt_vulnerablility?.setOnClickListener{
                    mListener?.onListItemSelected(R.id.tv_ranking_reason_name, listItem!!)
                }
                txt_Rank?.setOnClickListener{
                    mListener?.onListItemSelected(R.id.txt_Rank, listItem!!)
                }
                // Expanding and collapsing change only this holder's views and are not stored per
                // item; the next bind collapses the row again.
                layout_view_more?.setOnClickListener {
                    cl_one?.visibility = View.GONE
                    cl_two?.visibility = View.VISIBLE
                }
                iv_arrow_up?.setOnClickListener{
                    cl_one?.visibility = View.VISIBLE
                    cl_two?.visibility = View.GONE
                }
                delete_layout?.setOnClickListener{
                    mListener?.onListItemSelected(R.id.layout_delete, listItem!!)
                }

                edit_layout?.setOnClickListener{
                    mListener?.onListItemSelected(R.id.layout_edit, listItem!!)
                }


                } else {
                    // The listeners are set to null so a recycled holder does not report clicks
                    // for the item it showed before; the count here is the reason count alone.
                    txt_member?.text = ""
                    txt_beneficiary?.visibility = View.GONE
                    tv_family_member_label?.visibility = View.GONE
                    txt_Rank?.text = listItem.entApplRank.toString()
                    txt_LastRank?.text = listItem.lastYearRank.toString()
                    txt_vulnerablility?.text = (countReason+countDemo).toString()
                    layout?.setOnClickListener(null)
                    txt_vulnerablility?.setOnClickListener(null)
                    txt_Rank?.setOnClickListener(null)
                    delete_layout?.setOnClickListener(null)
                    edit_layout?.setOnClickListener(null)
                }



            }




        /**
         * Parses the stored "user_details" JSON into UserDetails, loads the member's saved
         * Demography with the member id as a string, and adds to countDemo. If the JSON or memId
         * is missing, no Demography is loaded and nothing is added.
         */
        private fun getSavedData(memId: Int?) {
            val sharedPref = PrefUtil(WeakReference(context)).getSharedPref()
            // The !! throws if PrefUtil returns no shared preferences; a missing key gives null,
            // and Gson returns null for null input.
            val str = sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val profileDetails = gson.fromJson(str, UserDetails::class.java)

            var demographics:Demography? = null
            val dao = BasicProfileDao()
            if (profileDetails != null) {
                if (memId != null) {
                    demographics =
                        dao.getSavedDemography(this.context, profileDetails, memId.toString())
                }
            }

            if (demographics != null) {

                val socialCategory = demographics.socialCategory

                val tribalCategory = demographics.tribalCategory
                val otherCategory = demographics.otherCategory
                val forestRightsAct = demographics.forestRightsAct

                // Each of the social, tribal and other categories adds one only for values 1 or 2;
                // 0 or 3 adds nothing, so the three give at most 3.
                if(socialCategory>0 && socialCategory<3){
                    ++countDemo
                }
                if(tribalCategory>0 && tribalCategory<3){
                    ++countDemo
                }
                if(otherCategory>0 && otherCategory<3){
                    ++countDemo
                }
            }


        }

        /**
         * Loads the member's saved BasicProfile the same way as getSavedData and adds one to
         * countDemo when the criterion id is "803" and the age is at least 60.
         */
        private fun getSavedElderlyData(memId: Int?, ansMobItemId: String) {

            val sharedPref = PrefUtil(WeakReference(context)).getSharedPref()
            val str = sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val profileDetails = gson.fromJson(str, UserDetails::class.java)


            var dobInfo:BasicProfile? = null
            val dao = BasicProfileDao()
            if (memId != null) {
                if (profileDetails != null) {
                    dobInfo = dao.getSavedBasicProfile(this.context, profileDetails, memId.toString())
                }
            }
            if(dobInfo != null) {

                val age = dobInfo.age

                if(ansMobItemId == "803"){


                    // A null age counts as 0, so it never qualifies; age 60 adds one, and 59 does
                    // not.
                    if( (age ?: 0) >= 60){

                      ++countDemo
                    }
                }
            }



        }

    }

    companion object{

        /**
         * Used only to choose the layout in onCreateViewHolder; an unknown value throws
         * IllegalArgumentException there.
         */
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3

    }

    /**
     * Splits members into ranked and unranked groups, each in input order, and rebuilds items with
     * a header and either the member rows or a message for each group.
     */
    private fun sortMembers(list: List<EntitlementApplication>) {
        items.clear()
        val rankedMembers = mutableListOf<EntitlementApplication>()
        val unRankedMembers = mutableListOf<EntitlementApplication>()


        // A member with a null memId is skipped entirely, and one with a null entApplRank joins
        // neither group.
        list.forEach {
            val memberId = it.memId

            if (memberId != null) {
                // The preferences and JSON are read again for each member.
                val sharedPref = PrefUtil(WeakReference(context)).getSharedPref()
                val str = sharedPref!!.getString("user_details", null)
                val gson = GsonBuilder().create()
                val profileDetails = gson.fromJson(str, UserDetails::class.java)

                val dao = BasicProfileDao()
                if (profileDetails != null) {
                    dao.getSavedDemography(this.context, profileDetails, memberId.toString())
                }

                // A rank above 0 is ranked; 0 or below is unranked.
                if (it.entApplRank!=null) {
                    if (it.entApplRank!! > 0) {
                        rankedMembers.add(it)
                    } else {
                        unRankedMembers.add(it)
                    }
                }


                // The counts and rows are rebuilt inside the loop after each member, so the last
                // pass leaves the final state. If the list is empty or every memId is null, both
                // headers with "No Member Found" are added after the loop.
                rankedProfilesCount = rankedMembers.size
                unrankedProfilesCount = unRankedMembers.size

                val sortedList = mutableListOf<ListItem>()

                if (rankedMembers.isEmpty()) {
                    sortedList.add(ListItem.Header("Ranked Members"))
                    sortedList.add(ListItem.Message("No Member Found"))

                } else {
                    sortedList.add(ListItem.Header("Ranked Members"))
                    sortedList.addAll(rankedMembers.map { entitlementApplication ->
                        ListItem.Item(entitlementApplication)
                    })
                }

                if (unRankedMembers.isEmpty()) {
                    sortedList.add(ListItem.Header("Unranked members"))
                    sortedList.add(ListItem.Message("No Member Found"))
                } else {
                    sortedList.add(ListItem.Header("Unranked members"))
                    sortedList.addAll(unRankedMembers.map { entitlementApplication ->
                        ListItem.Item(entitlementApplication)
                    })
                }

                // Update existing list with the sorted list and notify the adapter
                items = sortedList
                // Runs once for each member with a non-null memId.
                notifyDataSetChanged()
            }
        }

        // Items is still empty here only when no member had a non-null memId.
        if (items.isEmpty()) {
            items.add(ListItem.Header("Ranked Members"))
            items.add(ListItem.Message("No Member Found"))
            items.add(ListItem.Header("Unranked members"))
            items.add(ListItem.Message("No Member Found"))
        }
    }


}
