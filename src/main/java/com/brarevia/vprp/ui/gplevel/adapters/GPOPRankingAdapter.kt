/*
 * Builds a two-section RecyclerView list of entitlement applications, with ranked ones first and
 * unranked ones second, each section under a header that shows its count. The constructor runs
 * sortMembers once. That call splits the input by GP rank into a flat list of ListItem headers,
 * member rows and "No Member Found" messages, stored in items. The RecyclerView callbacks then
 * read only that list, and each ListItem subtype maps to one view type and one holder class.
 * Member rows report clicks through mListener, which each ItemViewHolder receives when it is
 * created.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.adapters.shgmnjc.ListItem
import java.lang.ref.WeakReference
import unnamed.VprpPreference

/**
 * list may be null; items then stays empty and the adapter shows nothing, not even headers.
 */
class GPOPRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Sizes of the two sections, set by sortMembers and shown in the header text by
     * onBindViewHolder.
     */
    private var rankedProfilesCount: Int = 0
    private var unrankedProfilesCount: Int = 0

    var mListener: OnListItemSelectListener? = null
    /**
     * Flat display list replaced as a whole by sortMembers; adapter positions index into it
     * directly.
     */
    private var items: MutableList<ListItem> = mutableListOf()


    init {
        list?.let { sortMembers(it.toMutableList()) }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Despite the constant names, every header of either section gets VIEW_TYPE_RANKED and
        // every member row of either section gets VIEW_TYPE_UNRANKED.
        return when (items!![position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view)
            }

            VIEW_TYPE_UNRANKED -> {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.cell_entitlement_gp_ranking_mnjc, parent, false)
                return ItemViewHolder(view, parent.context, mListener)
            }

            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false)

                NoMemberViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = items[position]
        // The header lookup matches the exact titles written by sortMembers, including the
        // lowercase "m" in "Unranked members"; any other title shows a count of 0.
        when (listItem) {
            is ListItem.Header -> {
                // Get the respective count based on the header title
                val count = when (listItem.title) {
                    "Ranked Members" -> rankedProfilesCount
                    "Unranked members" -> unrankedProfilesCount
                    else -> 0
                }
                (holder as HeaderViewHolder).bind(listItem.title, count)
            }
            is ListItem.Item -> {
                // The row number counts every member row before this position across both
                // sections, so numbering continues from the ranked section into the unranked one.
                // Example: for items Header, Item, Item, Header, Item, the two earlier Items raise
                // the counter at position 4 from 1 to 3. This scan repeats on every bind.
                var mCount = 1 // Initialize the counter to 1
                val previousItems = items.subList(0, position) // Get the list of previous items
                for (item in previousItems) {
                    if (item is ListItem.Item) {
                        // Check for overflow
                        if (mCount < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                        mCount++ // Increment the counter for each Item in the previous items
                    }
                }
                (holder as ItemViewHolder).bind(listItem.entitlementApplication, mCount)
            }
            is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(listItem.message)
            }
        }

    }


    private fun sortMembers(list: MutableList<EntitlementApplication>) {
        items.clear()

        // Add Ranked at the top if there are any ranked profiles
        val rankedList = mutableListOf<EntitlementApplication>()
        val unrankedList = mutableListOf<EntitlementApplication>()

        val basicdao = BasicProfileDao()
        list.forEach { shgProfile ->
            val prefUtil = PrefUtil(WeakReference(context))
            // A null entApplGpRank skips the application entirely, so it appears in neither
            // section nor in either count; a rank of 0 or below counts as unranked.
            val gpRank = shgProfile.entApplGpRank
            gpRank?.let {
                if (it > 0) {
                    rankedList.add(shgProfile)
                } else {
                    unrankedList.add(shgProfile)
                }
            }
        }

        rankedProfilesCount = rankedList.size
        unrankedProfilesCount = unrankedList.size

        val mList = mutableListOf<ListItem>()

        // An empty section still gets its header, followed by a message row, so both headers are
        // present whenever sortMembers has run.
        if (rankedList.isEmpty()) {
            mList.add(ListItem.Header("Ranked Members"))
            mList.add(ListItem.Message("No Member Found"))
        } else {
            mList.add(ListItem.Header("Ranked Members"))
            mList.addAll(rankedList.map { ListItem.Item(it) })
        }

        if (unrankedList.isEmpty()) {
            mList.add(ListItem.Header("Unranked members"))
            mList.add(ListItem.Message("No Member Found"))
        } else {
            mList.add(ListItem.Header("Unranked members"))
            mList.addAll(unrankedList.map { ListItem.Item(it) })
        }

        // Replacing the whole list and calling notifyDataSetChanged redraws every row, since no
        // finer-grained change is tracked.
        items = mList
        notifyDataSetChanged()
    }

    /**
     * Binds one member row: names, initials, beneficiary, both ranks, an expandable detail area
     * and click callbacks that pass the application to the listener.
     */
    class ItemViewHolder(itemView: View, private val context: Context, private val mListener: OnListItemSelectListener?) :
        ViewHolder(itemView) {
        var layout: ConstraintLayout? = null
        var txt_vo: TextView? = null
        var txt_shg: TextView? = null
        var txt_beneficiary: TextView? = null
        var txt_view_more: TextView? = null
        var img_down: ImageView? = null
        var img_editLayout: ImageView? = null
        var txt_voRank: TextView? = null
        var txt_gpRank: TextView? = null
        var img_editVoRank: ImageView? = null
        var img_editRank: ImageView? = null

        var memberintial: TextView? = null
        var tv_member_id: TextView? = null
        var constraint_1: ConstraintLayout? = null
        init {
            layout = itemView.findViewById<ConstraintLayout>(R.id.layout)
            txt_shg = itemView.findViewById<TextView>(R.id.tv_shg)
            txt_vo = itemView.findViewById<TextView>(R.id.txt_vo)
            txt_beneficiary = itemView.findViewById<TextView>(R.id.txt_beneficiary)
            txt_voRank = itemView.findViewById<TextView>(R.id.txt_voRank)
            txt_gpRank = itemView.findViewById<TextView>(R.id.txt_gpRank)
            tv_member_id = itemView.findViewById<TextView>(R.id.tv_member_id)
            txt_view_more = itemView.findViewById<TextView>(R.id.txt_view_more)
            memberintial = itemView.findViewById<TextView>(R.id.memberintial)
            img_down = itemView.findViewById<ImageView>(R.id.img_down)
            img_editLayout = itemView.findViewById<ImageView>(R.id.img_edit)
            constraint_1 = itemView.findViewById<ConstraintLayout>(R.id.constraint_1)
        }

        fun bind(listItem: EntitlementApplication?, position: Int) {
            txt_shg?.text = listItem?.shgName
            txt_vo?.text = listItem?.voName

            Log.d("chekcingShgNAme",listItem?.shgName.toString())
            // Initials come from the first two characters of voName, or else from the first
            // beneficiary's bfyName. A one-character name yields a single initial.
            if(listItem?.voName!="" && (listItem?.voName!=null) )
                memberintial?.text = listItem?.voName?.take(2)?.uppercase()
            else
                memberintial?.text = listItem?.beneficiaries?.firstOrNull()?.bfyName?.take(2)?.uppercase()
            tv_member_id?.text=listItem?.memId?.toString()
            Log.d("checkigBenName",listItem?.beneficiaries?.firstOrNull()?.bfyName +" "+listItem?.beneficiaries?.firstOrNull()?.memId.toString())



            // When the first beneficiary is "Self", the member's own name is shown in its place.
            // When there are no beneficiaries, txt_beneficiary is cleared.
            if (!listItem?.beneficiaries.isNullOrEmpty()) {
                val firstBeneficiary = listItem?.beneficiaries!![0]
                if (firstBeneficiary.bfyName == "Self") {
                    txt_beneficiary?.text =firstBeneficiary.member?.memberName
                }else
                    txt_beneficiary?.text = firstBeneficiary.bfyName
            } else {
                txt_beneficiary?.text = ""
            }

            // The expanded state lives in this closure and starts collapsed on every bind; each
            // tap flips it and swaps constraint_1's visibility and the arrow drawable together.
            var isVisibile = false
            txt_view_more?.setOnClickListener{
                isVisibile = !isVisibile
                if(isVisibile){
                    constraint_1?.visibility=android.view.View.VISIBLE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))
                }
                else{
                    constraint_1?.visibility=android.view.View.GONE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
                }
            }
            // Set GP Rank and VO Rank
            txt_gpRank?.text = listItem?.entApplGpRank?.toString() ?: "0"
            txt_voRank?.text = listItem?.entApplVoRank?.toString() ?: "0"

            // Set onClickListener for layout or other elements as needed
            layout?.setOnClickListener {
                listItem?.let { mListener?.onListItemSelected(R.id.layout, it) }
            }

            // Each callback passes the id of the tapped view along with the application, so one
            // listener can tell layout, GP rank, VO rank and edit taps apart.
            txt_gpRank?.setOnClickListener {
                listItem?.let { mListener?.onListItemSelected(R.id.txt_gpRank, it) }
            }

            // gp_count is compared as text, not as a number: "0" or "" gives a result at or below
            // zero and attaches the VO rank listener, while "1" or "10" do not. A null value
            // attaches nothing.
            var count = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (count != null) {
                if(count.compareTo("0")<=0)
                    txt_voRank?.setOnClickListener {
                        listItem?.let { mListener?.onListItemSelected(R.id.txt_voRank, it) }
                    }
            }
            if(!listItem?.beneficiaries.isNullOrEmpty())
                // This listener is attached only when beneficiaries exist; otherwise one left
                // over from a recycled view is removed.
                img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, listItem)
                }
            else
                img_editLayout?.setOnClickListener(null)
        }
    }

    /**
     * Only ItemViewHolders created after this call see the new listener, because each holder keeps
     * the one passed to its constructor.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * Shows the title with its section count, for example "Ranked Members (3)". The divider is
     * visible only for the unranked header, matched by its exact title.
     */
    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)
        fun bind(title: String, count: Int) {
            val headerText = "$title ($count)"
            headerTitle.text = headerText
            divider.visibility = if (title.equals("Unranked members")) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the placeholder text of an empty section.
     */
    class NoMemberViewHolder(itemView: View) : ViewHolder(itemView) {
        var noMemberFound: TextView? = null

        init {
            noMemberFound = itemView.findViewById<TextView>(R.id.noMemberText)
        }

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    companion object {
        /**
         * These values only need to be distinct. getItemViewType and onCreateViewHolder must map
         * them the same way, or onCreateViewHolder throws for an unknown type.
         */
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }
}
