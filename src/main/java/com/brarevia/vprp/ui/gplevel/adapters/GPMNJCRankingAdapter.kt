/*
 * Shows entitlement applications in a RecyclerView as two sections, split on each application's GP
 * rank. The constructor hands the list to sortMembers, which flattens it into ListItem rows: a
 * header for each section, then either the applications or a message row. The row kind decides the
 * view type, and the view type decides which holder is inflated and bound. The listener is given
 * to each ItemViewHolder when it is created, so setListener must be called before rows are created
 * for the click callbacks to reach it.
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
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.adapters.shgmnjc.ListItem
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class GPMNJCRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so holders created before it is set keep a null listener.
     */
    var mListener: OnListItemSelectListener? = null
    /**
     * Set by sortMembers and shown in the "Ranked Members" header; unrankedProfilesCount does the
     * same for the other header.
     */
    private var rankedProfilesCount = 0
    private var unrankedProfilesCount = 0
    /**
     * Flattened rows that back every position; sortMembers replaces the whole list rather than
     * changing it in place.
     */
    private var items = mutableListOf<ListItem>()

    /**
     * VIEW_TYPE_RANKED marks every header row and VIEW_TYPE_UNRANKED every application row, in
     * both sections.
     */
    companion object {
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }

    /**
     * A null list leaves items empty, so no headers or messages are shown at all.
     */
    init {
        list?.let {
            sortMembers(it.toMutableList())
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps each ListItem subtype to its view type constant; the when expression has no else
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }

    /**
     * Header and message rows inflate from the parent's context, and application rows from the
     * Activity. An unknown view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false))
            VIEW_TYPE_UNRANKED -> ItemViewHolder(
                LayoutInflater.from(context).inflate(R.layout.cell_entitlement_gp_ranking_mnjc, parent, false), parent.context,
                mListener
            )
            VIEW_TYPE_MESSAGE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false)
                NoMemberViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when {
            // The count is chosen by matching the header title against the exact strings used in
            // sortMembers; any other title shows 0.
            item is ListItem.Header -> {
                (holder as HeaderViewHolder).bind(item.title , count = when (item.title) {
                    "Ranked Members" -> rankedProfilesCount
                    "Unranked members" -> unrankedProfilesCount
                    else -> 0
                })
            }

            item is ListItem.Item -> {
                // Counts the Item rows before this position, so the number carries across
                // sections. For [Header, Item, Item, Header, Item], position 4 has two earlier
                // items and passes 3. The count rescans the list on every bind.
                var itemPosition = 0
                items.subList(0,position).forEach {
                    if(it is ListItem.Item) {
                        itemPosition++
                    }
                }
                (holder as ItemViewHolder).bind(item.entitlementApplication,itemPosition+1)
            }

            item is ListItem.Message -> {
                (holder as NoMemberViewHolder).bind(item.message)
            }
        }
    }

    /**
     * Puts ranks above 0 in the ranked section and ranks of 0 or below in the unranked section.
     * Applications with a null GP rank go in neither section. Input order is kept within each
     * section. For ranks [3, null, 0, 1], the rows are Header, 3, 1, Header, 0, with counts 2 and
     * 1.
     */
    private fun sortMembers(items : List<EntitlementApplication>) {
        // Clears the field, not the parameter; the parameter named items shadows it.
        this.items.clear()
        val rankedProfiles = ArrayList<EntitlementApplication>()
        val unrankedProfiles = ArrayList<EntitlementApplication>()
        val dao = BasicProfileDao()
        items.forEach { entitlementApplication ->
            val prefs = PrefUtil(WeakReference(context))
            entitlementApplication.entApplGpRank?.let { mnjcGpRanking ->

                if (mnjcGpRanking > 0) {
                    rankedProfiles.add(entitlementApplication)
                } else {
                    unrankedProfiles.add(entitlementApplication)
                }
            }
        }

        rankedProfilesCount = rankedProfiles.size
        unrankedProfilesCount = unrankedProfiles.size

        val finalList = mutableListOf<ListItem>()

        // Each section always gets its header, followed by a "No Member Found" row when it is
        // empty.
        if (rankedProfiles.isEmpty()) {
            finalList.add(ListItem.Header("Ranked Members"))
            finalList.add(ListItem.Message("No Member Found"))
        } else {
            finalList.add(ListItem.Header("Ranked Members"))
            finalList.addAll(rankedProfiles.map { ListItem.Item(it) }) // Add Data
        }

        // Add Unranked section
        if (unrankedProfiles.isEmpty()) {
            finalList.add(ListItem.Header("Unranked members"))
            finalList.add(ListItem.Message("No Member Found"))
        } else {
            finalList.add(ListItem.Header("Unranked members"))
            finalList.addAll(unrankedProfiles.map { ListItem.Item(it) })
        }

        // The list is swapped before the notify call, so the refresh reads the new rows.
        this.items = finalList
        notifyDataSetChanged()
    }

    /**
     * Shows a section title with its count, for example "Ranked Members (2)".
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count: Int) {
            headerTitle.text = "$title ($count)"
            // Only the second section's header shows the divider, which separates it from the
            // ranked rows above.
            divider.visibility = if (title == "Unranked members") View.VISIBLE else View.GONE
        }

    }

    /**
     * Binds one application row and sends clicks on its controls to the listener, passing the
     * clicked view's id.
     */
    class ItemViewHolder(itemView: View, private val context: Context,private val mListener: OnListItemSelectListener?) :
        RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_shg: TextView? = itemView.findViewById(R.id.tv_shg) ?: null
        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo) ?: null
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary) ?: null
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank) ?: null
        var img_editVoRank: ImageView? = null
        var txt_gpRank: TextView? = itemView.findViewById(R.id.txt_gpRank) ?: null
        var img_editRank: ImageView? = null

        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id) ?: null
        var txt_view_more: TextView? = itemView.findViewById(R.id.txt_view_more) ?: null
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial) ?: null
        var img_down: ImageView? = itemView.findViewById(R.id.img_down) ?: null
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_edit)
        var constraint_1: ConstraintLayout? = itemView.findViewById(R.id.constraint_1) ?: null

        fun bind(listItem: EntitlementApplication?, position: Int) {
            this.txt_shg?.text = listItem?.shgName
            this.txt_vo?.text = listItem?.voName
            Log.d("chekcingShgNAme",listItem?.shgName.toString())

            // The initials take the first two characters of the VO name, or else of the first
            // beneficiary's name. A name shorter than two characters is used whole.
            if (listItem?.voName == "" || listItem?.voName == null) {
                this.memberintial?.text =
                    listItem?.beneficiaries?.firstOrNull()?.bfyName?.take(2)?.uppercase()
            } else {
                this.memberintial?.text = listItem?.voName?.take(2)?.uppercase()
            }
            this.tv_member_id?.text = listItem?.memId?.toString()
            Log.d("checkigBenName",listItem?.beneficiaries?.firstOrNull()?.bfyName+" "+listItem?.beneficiaries?.firstOrNull()?.memId)



            // The beneficiary text is set only when there is at least one beneficiary, and
            // cleared otherwise.
            if (listItem?.beneficiaries?.isNotEmpty() == true) {
                txt_beneficiary?.text = listItem.beneficiaries?.firstOrNull()?.bfyName
            } else {
                txt_beneficiary?.text = ""
            }

            // The flag is local to this bind call, so every rebinding starts from false. The first
            // tap shows constraint_1 with the up arrow, and the next tap hides it again.
            var isViewMoreClicked = false
            txt_view_more?.setOnClickListener {
                isViewMoreClicked = !isViewMoreClicked

                if (isViewMoreClicked) {
                    constraint_1?.visibility = View.VISIBLE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))
                } else {
                    constraint_1?.visibility = View.GONE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
                }

            }

            // A null GP or VO rank shows as "0".
            this.txt_gpRank?.text =
                if (listItem?.entApplGpRank != null) listItem.entApplGpRank.toString() else "0"
            this.txt_voRank?.text =
                if (listItem?.entApplVoRank != null) listItem.entApplVoRank.toString() else "0"

            // Clicks pass the layout's id so the listener can tell which control fired; nothing is
            // sent when the bound application is null.
            layout?.setOnClickListener {
                if (listItem != null) {
                    mListener?.onListItemSelected(R.id.layout, listItem)
                }
            }

            this.txt_gpRank?.setOnClickListener {
                if (listItem != null) {
                    mListener?.onListItemSelected(R.id.txt_gpRank, listItem)
                }
            }

            // The VO rank click is attached only when the stored "gp_count" string compares at or
            // below "0". The comparison is between strings, not numbers: "0" passes and "5" does
            // not. No listener is attached when the value is null.
            var gpcount: String? = null
            gpcount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpcount != null) {
                if (gpcount.compareTo("0") <= 0) {
                    this.txt_voRank?.setOnClickListener {
                        if (listItem != null) {
                            mListener?.onListItemSelected(R.id.txt_voRank, listItem)
                        }
                    }
                }
            }

            // The edit click handler is attached only for applications with beneficiaries, and it
            // is removed otherwise.
            if (listItem?.beneficiaries?.isNotEmpty() == true) {
                img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_edit, listItem)
                }
            } else {
                img_editLayout?.setOnClickListener(null)
            }


        }
    }

    /**
     * Shows the text of a message row, such as the empty-section notice from sortMembers.
     */
    class NoMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound: TextView? = itemView.findViewById(R.id.noMemberText)

        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }

    /**
     * Must run before the adapter creates item rows; existing ItemViewHolders keep the listener
     * they were given.
     */
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

}
