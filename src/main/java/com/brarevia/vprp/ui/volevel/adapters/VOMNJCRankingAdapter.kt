/*
 * Builds a two-section list of entitlement applications: members whose VO rank is above zero go
 * under a "Ranked Members" header, and members whose VO rank is zero or below go under "Unranked
 * members". The list passed to the constructor is split once, in init, by sortMembers into a flat
 * items list of headers, member rows and "No Member Found" messages. The section sizes are stored
 * in fields that header binding reads later. getItemViewType maps each entry kind to a view type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills one of three
 * holders.
 */
package com.brarevia.vprp.ui.volevel.adapters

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
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.VprpPreference

/**
 * If list is null, sortMembers never runs, items stays empty and the adapter shows no rows, not
 * even headers.
 */
class VOMNJCRankingAdapter(val context: Context, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both counts are set only by sortMembers. onBindViewHolder picks one of them by matching a
     * header's title text.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0

    /**
     * VIEW_TYPE_RANKED is used for every header row and VIEW_TYPE_UNRANKED for every member row,
     * whichever section they belong to.
     */
    companion object {
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    /**
     * This flat list of headers, member rows and messages is exactly what the RecyclerView shows,
     * in the same order.
     */
    private var items = mutableListOf<ListItemVo>()
    var mListener: OnListItemSelectListener? = null

    init {
        list?.let {
            Log.d("chekcingSizeList", it.size.toString())
            // sortMembers gets a mutable copy, so the caller's list is only read.
            sortMembers(it.toMutableList())
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is ListItemVo.Header -> VIEW_TYPE_RANKED
        is ListItemVo.Item -> VIEW_TYPE_UNRANKED
        is ListItemVo.Message -> VIEW_TYPE_MESSAGE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view)
            }

            VIEW_TYPE_UNRANKED -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.cell_entitlement_vo_ranking_mnjc, parent, false
                )
                // The listener is captured here when the holder is created, so a later setListener
                // call does not reach holders that already exist.
                ItemViewHolder(view, parent.context, mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * A header's count is chosen by its exact title string, so these strings must match the ones
     * written in sortMembers, including case. Any other title would show "(0)".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItemVo.Header -> {
                (holder as HeaderViewHolder).bind(
                    item.title, when (item.title) {
                        "Ranked Members" -> rankedProfilesCount
                        "Unranked members" -> unrankedProfilesCount
                        else -> 0
                    }
                )
            }

            is ListItemVo.Item -> {
                (holder as ItemViewHolder).bind(
                    item.entitlementApplication,
                    0
                )
            }

            is ListItemVo.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }
        }
    }

    /**
     * Shows "title (count)", for example "Ranked Members (4)". The divider is visible only on the
     * "Unranked members" header, which separates the two sections.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            headerTitle.text = "$title ($count)"
            if (title == "Unranked members") {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
        }
    }

    class ItemViewHolder(itemView: View, private val context: Context, private val mListener: OnListItemSelectListener?) :
        RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_shgRank: TextView? = itemView.findViewById(R.id.txt_shgRank)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var txt_view_more: TextView? = itemView.findViewById(R.id.txt_view_more)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)
        var img_down: ImageView? = itemView.findViewById(R.id.img_down)
        var img_editLayout:ImageView?=itemView.findViewById(R.id.img_edit)
        var img_editRank:ImageView?=null
        var img_editVoRank:ImageView?=null
        var constraint_1: ConstraintLayout? = itemView.findViewById(R.id.constraint_1)

        fun bind(listItem: EntitlementApplication?, position: Int) {

            // The first beneficiary's name is the display name. The literal text "null" is treated
            // the same as a missing value.
            val s=listItem?.beneficiaries?.firstOrNull()?.bfyName
            if (s!=null && s!="null"){
                txt_shg?.text=s
            }
            else{
                txt_shg?.text="-"
            }

            // With no usable name, the initials come from the first two letters of shgName in
            // upper case. For example, "abc" gives "AB".
            if(s==null|| s=="" || s=="-" || s=="null"){
                memberintial?.text=listItem?.shgName?.take(2)?.uppercase()
            }
            else{
                if (s!=null && s.length>2){
                    memberintial?.text=s.substring(0,2)?.uppercase()
                }
            }
            // memId is shown as text, or "N/A" when the application or its id is null.
            tv_member_id?.text=listItem?.memId?.toString() ?: "N/A"
            txt_beneficiary?.text = if (listItem?.shgName.isNullOrEmpty()) "N/A" else listItem?.shgName
            // The expand state is local to this bind, so every rebind starts collapsed. Each tap
            // on "view more" flips it, showing constraint_1 with an up arrow or hiding it with a
            // down arrow.
            var isViewMore=false
            txt_view_more?.setOnClickListener {
                isViewMore=!isViewMore
                if (isViewMore){
                    constraint_1?.visibility=View.VISIBLE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))
                }
                else{
                    constraint_1?.visibility=View.GONE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
                }

            }
            when{
                listItem?.entApplRank!=null->{
                    txt_shgRank?.text=listItem?.entApplRank.toString()
                }
                listItem?.lastYearRank!=null->{
                    txt_shgRank?.text=listItem?.lastYearRank.toString()
                }
                else->{
                    txt_shgRank?.text="0"
                }
            }

            if (listItem?.entApplVoRank!=null){
                txt_voRank?.text=listItem?.entApplVoRank.toString()
            }
            else{
                txt_voRank?.text="0"
            }

            // A row tap reports R.id.layout together with this application to the listener.
            // Nothing is sent when the application is null.
            layout?.setOnClickListener {
                listItem?.let {
                    mListener?.onListItemSelected(
                        R.id.layout,
                        it
                    )
                }
            }

            // The stored gp_count string is compared lexicographically with "0". So "0", "" or
            // "-1" enable the VO-rank tap, while "5" or "10" do not. A missing preference leaves
            // the tap unset.
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null && gpCount.compareTo("0") <= 0) {
                txt_voRank?.setOnClickListener {
                    listItem?.let {
                        mListener?.onListItemSelected(
                            R.id.txt_voRank,
                            it
                        )
                    }
                }
            }
            // Editing is offered only when there is at least one beneficiary. The else branch
            // removes any click listener left on a reused holder.
            if (!(listItem?.beneficiaries).isNullOrEmpty()){
                img_editLayout?.setOnClickListener{
                    listItem?.let {
                        mListener?.onListItemSelected(
                            R.id.img_edit,
                            it
                        )
                    }
                }
            }
            else{
                img_editLayout?.setOnClickListener(null)
            }

        }

    }

    /**
     * This holder fills the placeholder row that sortMembers adds to an empty section.
     */
    class NoMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)
        fun bind(message:String){
            noMemberFound?.text = message
        }
    }


    // Members without a VO rank are left out of both sections.
    private fun sortMembers(data: List<EntitlementApplication>) {
        // The list is cleared first so that running the split again does not duplicate rows.
        items.clear()
        val rankedMembers = mutableListOf<EntitlementApplication>()
        val unrankedMembers = mutableListOf<EntitlementApplication>()

        for (item in data) {
            // An application with a null VO rank is skipped and is counted in neither section.
            val voRank = item.entApplVoRank ?: continue
            // For example, VO ranks 3, 0 and null give one ranked member, one unranked member and
            // one skipped application.
            if (voRank > 0) {
                rankedMembers.add(item)
            } else {
                unrankedMembers.add(item)
            }
        }

        rankedProfilesCount = rankedMembers.size
        unrankedProfilesCount = unrankedMembers.size
        // Each section always gets its header, and an empty section gets a message row in place of
        // members. So a non-null input list always produces at least four entries.
        items.apply {
            if (rankedMembers.isEmpty()) {
                add(ListItemVo.Header("Ranked Members"))
                add(ListItemVo.Message("No Member Found"))
            } else {
                add(ListItemVo.Header("Ranked Members"))
                addAll(rankedMembers.map { ListItemVo.Item(it) })
            }

            if (unrankedMembers.isEmpty()) {
                add(ListItemVo.Header("Unranked members"))
                add(ListItemVo.Message("No Member Found"))
            } else {
                add(ListItemVo.Header("Unranked members"))
                addAll(unrankedMembers.map { ListItemVo.Item(it) })
            }
        }

        // The whole list is redrawn, because header counts and section contents may all change.
        notifyDataSetChanged()
    }

    /**
     * The new listener is used only by member holders created after this call.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }
}
