/*
 * Builds a RecyclerView list of entitlement applications split into a ranked section and an
 * unranked section, each opened by a header that shows its count. The init block calls sortMembers
 * once, which turns the given list into one flat items list of Header, Item and Message entries.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all index that same list, so its order
 * decides what each row shows. Member rows are drawn by ItemViewHolder, which reads the saved user
 * details from shared preferences, looks up stored demography and basic profile data through
 * BasicProfileDao, and shows a count of matched reasons and categories; row clicks go to the
 * listener given through setListener.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgmnjc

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
 * The given list is read only once, at construction; a null list leaves items empty, so the
 * adapter shows no rows at all, not even headers.
 */
class SHGMNJCRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val masterDataList: List<MasterList>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Sizes of the two sections, set by sortMembers and shown in the header titles by
     * onBindViewHolder.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0
    /**
     * Flat row list in display order; the positions RecyclerView passes in index into it directly.
     */
    private var items: MutableList<ListItem> = mutableListOf()
    var formattedDate: String? = null

    // Data class for List Items
    sealed class ListItem {
        data class Header(val title: String) : ListItem()
        data class Item(val entitlementApplication: EntitlementApplication) : ListItem()
        data class Message(val message: String) : ListItem()
    }

    companion object {
        /**
         * Headers use VIEW_TYPE_RANKED and every member row uses VIEW_TYPE_UNRANKED whatever its
         * rank; see getItemViewType.
         */
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    // Constructor
    init {
        list?.let {
            sortMembers(it)
        }
    }

    /**
     * Clears and rebuilds items from scratch, then tells RecyclerView the whole data set changed.
     */
    private fun sortMembers(list: List<EntitlementApplication>) {
        items.clear()

        val rankedProfiles = mutableListOf<EntitlementApplication>()
        val unrankedProfiles = mutableListOf<EntitlementApplication>()

        val dao = BasicProfileDao()
        list.forEach {
            // An entry with a null memId or a null entApplRank lands in neither section and is not
            // counted. Example: ranks 3, 0, null and -1 give one ranked row and two unranked rows.
            it.memId?.let { memberId ->
                getSavedUserDetail()?.let { userDetail ->
                    dao.getSavedDemography(context, userDetail, memberId.toString())
                }

                it.entApplRank?.let { rank ->
                    if (rank > 0) {
                        rankedProfiles.add(it) // Add to rankedProfiles if rank is greater than 0
                    } else {
                        unrankedProfiles.add(it) // Add to unrankedProfiles if rank is 0 or less
                    }
                }
            }
        }
        rankedProfilesCount=rankedProfiles.size
        unrankedProfilesCount=unrankedProfiles.size
        val localItems = mutableListOf<ListItem>()

        // Each section always gets its header, and an empty section gets a Message row after it,
        // so a built list has at least four rows. Example: two ranked and no unranked members give
        // Header, Item, Item, Header, Message.
        if (rankedProfiles.isEmpty()){
            localItems.add(ListItem.Header("Ranked Members"))
            localItems.add(ListItem.Message("No Member Found"))
        }else{
            localItems.add(ListItem.Header("Ranked Members"))
            localItems.addAll(rankedProfiles.map { ListItem.Item(it) })

        }
        if (unrankedProfiles.isEmpty()){
            localItems.add(ListItem.Header("Unranked members"))
            localItems.add(ListItem.Message("No Member Found"))
        }else{
            localItems.add(ListItem.Header("Unranked members"))
            localItems.addAll(unrankedProfiles.map { ListItem.Item(it) })

        }
        // items is swapped for the finished list just before the change notice, so a bind never
        // sees it half built.
        items = localItems
        notifyDataSetChanged()
    }

    /**
     * Each ItemViewHolder copies this value when it is created, so a listener set later reaches
     * only holders created after that.
     */
    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed ListItem, so it needs no else branch; a new
        // subclass must be handled here and in onBindViewHolder.
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.Header -> {
                // The count is chosen by exact title text, case included, so these strings must
                // match the ones written in sortMembers.
                val headerCount = when {
                    item.title == "Ranked Members" -> rankedProfilesCount
                    item.title == "Unranked members" -> unrankedProfilesCount
                    else -> 0
                }
                val headerHolder = holder as HeaderViewHolder
                headerHolder.bind(item.title, headerCount)
            }

            is ListItem.Item -> {
                // The row number is one plus the count of Item rows above this position, so
                // numbering runs on across both sections and skips headers and messages. Example:
                // for Header, Item, Item, Header, Item, position 4 has two items above it and
                // shows 3. Each bind scans all earlier rows.
                var visibleItemCount=0
                for (i in items.subList(0, position)) {
                    if (i is ListItem.Item) {
                        visibleItemCount++
                    }
                }
                val itemHolder = holder as ItemViewHolder
                visibleItemCount+=1
                itemHolder.bind(item.entitlementApplication,visibleItemCount)
            }

            is ListItem.Message -> {
                val noMemberHolder = holder as NoMemberViewHolder
                noMemberHolder.bind(item.message)
            }
        }
    }

    /**
     * Each view type maps to one layout and one holder; the casts in onBindViewHolder rely on this
     * mapping agreeing with getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view, parent.context)
            }
            VIEW_TYPE_UNRANKED -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.cell_entitlement_ranking_mnjc, parent, false)
                ItemViewHolder(view, parent.context, mListener, masterDataList)
            }
            VIEW_TYPE_MESSAGE -> {
                val view =LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view, parent.context)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    // Member row ViewHolder
    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?,
        val masterDataList: List<MasterList>?,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once in init and stay null when the layout lacks that id, hence the
         * safe calls in bind.
         */
        var layout: ConstraintLayout? = null
        var txt_name: TextView? = null
        var txt_Rank: TextView? = null
        var txt_LastRank: TextView? = null
        var txt_vulnerablility: TextView? = null

        var memberInitialTextView: TextView? = null
        var tv_member_id: TextView? = null
        /**
         * Both counters add up from getSavedData, getSavedElderlyData and the reason match, and
         * are zeroed at the start of each bind and after the total is shown.
         */
        var countDemo=0
        var countReason=0
        var layout_view_more: ConstraintLayout? = null
        var iv_arrow_up: ImageView? = null
        var cl_one : ConstraintLayout?=null
        var cl_two : ConstraintLayout?=null
        var delete_layout : ConstraintLayout?=null
        var edit_layout : ConstraintLayout?=null
        var menu: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.tv_username)
            txt_Rank = itemView.findViewById(R.id.tv_rank)
            txt_LastRank = itemView.findViewById(R.id.tv_last_year_rank_name)
            txt_vulnerablility = itemView.findViewById(R.id.tv_ranking_reason_name)
            memberInitialTextView=itemView.findViewById(R.id.memberintial)
            tv_member_id=itemView.findViewById(R.id.tv_member_id)
            layout_view_more=itemView.findViewById(R.id.layout_view_more)
            iv_arrow_up=itemView.findViewById(R.id.iv_arrow_up)
            cl_one = itemView.findViewById(R.id.cl_one)
            cl_two = itemView.findViewById(R.id.cl_two)
            delete_layout = itemView.findViewById(R.id.layout_delete)
            edit_layout = itemView.findViewById(R.id.layout_edit)
        }
        /**
         * The shown reason count is countReason plus countDemo, which getSavedElderlyData,
         * getSavedData and the reason match below fill before the sum is read.
         */
        fun bind(member: EntitlementApplication,itemPosition: Int) {
            // countDemo is a field that persists across binds, so both counters are reset here
            // before this member is counted.
            countDemo=0
            countReason=0
            // Holders are recycled, so each bind collapses the row back to its first panel.
            cl_one?.visibility = View.VISIBLE
            cl_two?.visibility = View.GONE
            // The age check runs only when the master list holds an entry with id 803.
            masterDataList?.find { mst -> mst.id == "803" }?.let { mst -> getSavedElderlyData(member.memId, mst.id!!) }

            // Drops any rank click handler left from an earlier member on this recycled holder;
            // only the beneficiaries branch sets a live one.
            txt_Rank?.setOnClickListener{}
            getSavedData(member.memId)

            if (member.entApplRankReason!=null) {
                // The reason is split on underscores, and each master entry whose mstName equals
                // one of the parts counts once. Example: "A_B" against master names A, B and C
                // adds 2.
                val strReasonList = member?.entApplRankReason?.split("_")
                val list = masterDataList!!.indices
                for(j in list){
                    val checkExists = strReasonList?.contains(masterDataList[j]?.mstName.toString())?:false
                    if (checkExists){
                        countReason+=1
                    }
                }
            }
            if (!member.beneficiaries.isNullOrEmpty()){
                // Name and click handlers are set only when beneficiaries exist. If they don't,
                // the else branch clears the name and the member click handlers.
                txt_name?.text = member?.beneficiaries?.get(0)?.member?.memberName
                txt_Rank?.text = member.entApplRank.toString()
                txt_LastRank?.text = member.lastYearRank.toString()
                // The initials are the first two characters of the name just shown.
                val memberName = txt_name?.text.toString().take(2)
                memberInitialTextView?.text = memberName
                tv_member_id?.text=member?.memId.toString()

                val genderDetails =
                    member?.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getGenderDetails() }
                val ECObcTr =
                    member?.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getSocialDetails() }
                val Pwd =
                    member?.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getDisabilityDetails() }

                val vulnerability_reason = "${genderDetails} " + "${ECObcTr} " + "${Pwd}"
                // Example: two matched reasons, social and other category both 1, and an age of 65
                // give 2 + 2 + 1 = 5.
                txt_vulnerablility?.text= (countReason+countDemo).toString()
                countDemo=0
                countReason=0
                layout?.setOnClickListener {
                    if (mListener != null) mListener!!.onListItemSelected(
                        R.id.layout,
                        member
                    )
                }
                delete_layout?.setOnClickListener {
                    if (mListener != null) mListener!!.onListItemSelected(
                        R.id.layout_delete,
                        member
                    )
                }
                edit_layout?.setOnClickListener {
                    if (mListener != null) mListener!!.onListItemSelected(
                        R.id.layout_edit,
                        member
                    )
                }
                var voCount = VprpPreference.getInstance()
                    ?.getString(context,"vo_count")

                // These two handlers switch between the collapsed panel cl_one and the expanded
                // panel cl_two.
                layout_view_more?.setOnClickListener {
                    cl_one?.visibility= View.GONE
                    cl_two?.visibility= View.VISIBLE
                }
                iv_arrow_up?.setOnClickListener {
                    cl_one?.visibility= View.VISIBLE
                    cl_two?.visibility= View.GONE
                }

                txt_vulnerablility?.setOnClickListener {
                    if (mListener != null) mListener!!.onListItemSelected(
                        R.id.tv_ranking_reason_name,
                        member
                    )
                }
                txt_Rank?.setOnClickListener {
                    if (mListener != null) mListener!!.onListItemSelected(
                        R.id.txt_Rank,
                        member
                    )
                }

            } else {
                txt_name?.text = ""
                memberInitialTextView?.text = ""
                txt_Rank?.text = member.entApplRank.toString()
                txt_LastRank?.text = member.lastYearRank.toString()
                tv_member_id?.text=member?.memId.toString()
                // Same sum as in the branch above, so members without beneficiaries still show
                // their reason count.
                txt_vulnerablility?.text= (countReason+countDemo).toString()
                // Cleared so a recycled holder doesn't report clicks for the member it showed
                // before.
                layout?.setOnClickListener(null)
                delete_layout?.setOnClickListener(null)
                edit_layout?.setOnClickListener(null)
                txt_vulnerablility?.setOnClickListener(null)
            }
        }

        /**
         * Reads the user_details JSON from shared preferences and parses it with Gson; a missing
         * key gives a null user, and then no lookup is made and nothing is counted.
         */
        private fun getSavedData(memberId: Int?){
            var pref = PrefUtil(WeakReference(context)).sharedPref!!
            var demoDetail: Demography? = null

            var userDetailsString = pref.getString("user_details", null)
            val userDetail =
                GsonBuilder().create().fromJson(userDetailsString, UserDetails::class.java)

            val dao = BasicProfileDao()
            if (userDetail!=null && memberId!=null)  demoDetail = dao.getSavedDemography(context, userDetail,memberId.toString())
            if(demoDetail!==null) {
                val sc = demoDetail?.socialCategory
                val tc = demoDetail?.tribalCategory
                val oc = demoDetail?.otherCategory
                val fr = demoDetail?.forestRightsAct
                // Each category counts once when its value is 1 or 2. A null category adds
                // nothing.
                if (sc != null && sc > 0 && sc < 3){
                    countDemo +=1
                }
                if (tc != null && tc > 0 && tc < 3){
                    countDemo +=1
                }
                if (oc != null && oc > 0 && oc < 3){
                    countDemo +=1
                }
            }
        }


        /**
         * Adds one to countDemo when the saved basic profile gives an age of 60 or more; a missing
         * user, member id, profile or age adds nothing.
         */
        private fun getSavedElderlyData(memId: Int?,itemId:String){
            var pref = PrefUtil(WeakReference(context)).sharedPref!!
            var userDetailsString = pref.getString("user_details", null)
            val userDetail =
                GsonBuilder().create().fromJson(userDetailsString, UserDetails::class.java)
            val dao = BasicProfileDao()
            var demoDetail = if (userDetail!=null  && memId!=null) dao.getSavedBasicProfile(context, userDetail,memId.toString()) else null
            val memberAge =if (demoDetail!=null) demoDetail?.age else null
            // The caller in bind passes only the id it matched, so this check holds whenever that
            // master entry was found.
            if(itemId == "803"){
                if (memberAge !=null && memberAge >= 60){
                    countDemo +=1
                }
            }
        }
    }

    // Header ViewHolder
    class HeaderViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            // The title shows the section count in brackets, for example "Ranked Members (4)".
            headerTitle.text = "$title ($count)"

            // The divider shows only on the unranked header, matched by exact title text.
            if(title == "Unranked members")
                divider.visibility=View.VISIBLE
            else
                divider.visibility=View.GONE
        }
    }

    // No Member Found
    class NoMemberViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = null

        init {
            noMemberFound=itemView.findViewById(R.id.noMemberText)
        }
        /**
         * Shows the message text built in sortMembers.
         */
        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    /**
     * Parses the user_details JSON saved in shared preferences, giving null when the key is
     * absent; sortMembers calls this once for each member that has a memId.
     */
    private fun getSavedUserDetail(): UserDetails? {
        var pref = PrefUtil(WeakReference(context)).sharedPref!!
        var userDetailsString = pref.getString("user_details", null)
        return GsonBuilder().create().fromJson(userDetailsString, UserDetails::class.java)
    }
}
