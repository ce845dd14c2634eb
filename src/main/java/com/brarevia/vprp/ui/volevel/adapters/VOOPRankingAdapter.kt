/*
 * Turns a list of entitlement applications into one flat RecyclerView list with a ranked section
 * and an unranked section. Each section starts with a header that shows its count, followed by its
 * members or by a "No Member Found" message. The constructor runs sortMembers once to build items
 * and both counts. getItemViewType maps each ListItem kind to a view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills it. Item rows report edit and VO-rank
 * taps to mListener.
 */
package com.brarevia.vprp.ui.volevel.adapters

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
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.adapters.shgmnjc.ListItem

import java.lang.ref.WeakReference
import java.util.Locale

import unnamed.VprpPreference

/**
 * A null list leaves items empty, so the adapter shows no rows at all, not even headers.
 */
class VOOPRankingAdapter(val context: Activity,val list: List<EntitlementApplication>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    /**
     * Both counts are set by sortMembers and shown in the header text as "(n)".
     */
    private var rankedProfilesCount: Int = 0
    private var unrankedProfilesCount:Int = 0

    /**
     * Holds headers, member rows and messages in display order. sortMembers replaces it with a
     * newly built list.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    init {
        list?.let { sortMembers(it.toMutableList()) }
    }
    override fun getItemCount(): Int {
        return  items?.size ?: 0
    }
    override fun getItemViewType(position: Int): Int {
        // VIEW_TYPE_RANKED is used for every header, including "Unranked members".
        // VIEW_TYPE_UNRANKED is used for member rows from both sections.
        return when (items[position]) {
            is ListItem.Header -> VIEW_TYPE_RANKED
            is ListItem.Item -> VIEW_TYPE_UNRANKED
            is ListItem.Message -> VIEW_TYPE_MESSAGE
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANKED -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false))
            }
            VIEW_TYPE_UNRANKED -> {
                // The holder stores the mListener value it has at this moment, so setListener must
                // run before rows are created for it to take effect.
                ItemViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_ranking_mnjc, parent, false), parent.context, mListener
                )
            }
            VIEW_TYPE_MESSAGE -> {
                NoMemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_message, parent, false))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ListItem.Header) {
            // The count is chosen by exact title match against the strings written in sortMembers,
            // and any other title shows 0.
            val rankedSize = when (item.title) {
                "Ranked Members" -> rankedProfilesCount
                "Unranked members" -> unrankedProfilesCount
                else -> 0
            }
            (holder as HeaderViewHolder).bind(item.title, rankedSize)
        } else if (item is ListItem.Item) {
            // Numbering counts only Item entries, so it runs across both sections. For [Header,
            // Item, Item, Header, Item], position 4 has two items before it and shows 3. Headers
            // and messages never take a number.
            val rankedItemsBeforeThisPosition = items.subList(0, position).count { it is ListItem.Item }
            val sequentialNumber = rankedItemsBeforeThisPosition + 1

            (holder as ItemViewHolder).bind(item.entitlementApplication, sequentialNumber)
        } else if (item is ListItem.Message) {
            (holder as NoMemberViewHolder).bind(item.message)
        }
    }
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)
        private val divider: TextView = itemView.findViewById(R.id.divider)

        fun bind(title: String, count:Int) {
            headerTitle.text = "$title ($count)"
            // Only the unranked header shows the divider, which marks where the second section
            // begins.
            divider.visibility = if (title == "Unranked members") View.VISIBLE else View.GONE
        }
    }


    class ItemViewHolder(itemView: View, private val context: Context,private val mListener: OnListItemSelectListener?) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = null
        var txt_shg: TextView?=null
        var txt_beneficiary: TextView?=null
        var txt_shgRank: TextView?=null
        var txt_voRank: TextView?=null
        var tv_member_id: TextView?=null
        var txt_view_more: TextView?=null
        var memberintial: TextView?=null
        var img_down: ImageView?=null
        var img_editRank: ImageView?=null
        var img_editVoRank: ImageView?=null
        var img_editLayout: ImageView?=null
        var constraint_1: ConstraintLayout?=null
        init {
            layout = itemView.findViewById(R.id.layout)
            txt_shg = itemView.findViewById(R.id.txt_shg)
            txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)
            txt_shgRank = itemView.findViewById(R.id.txt_shgRank)
            txt_voRank = itemView.findViewById(R.id.txt_voRank)
            tv_member_id = itemView.findViewById(R.id.tv_member_id)
            txt_view_more = itemView.findViewById(R.id.txt_view_more)
            memberintial = itemView.findViewById(R.id.memberintial)
            img_down = itemView.findViewById(R.id.img_down)
            // img_editLayout is found by R.id.img_edit, but its tap reports R.id.img_editLayout as
            // the action id to the listener.
            img_editLayout = itemView.findViewById(R.id.img_edit)
            constraint_1= itemView.findViewById(R.id.constraint_1)

        }

        /**
         * position is the running member number from onBindViewHolder. It is also written into the
         * model's listPosition.
         */
        fun bind(listItem: EntitlementApplication?, position: Int) {
            listItem?.listPosition=position

            // txt_beneficiary gets the SHG name, and txt_shg gets the first beneficiary's name.
            // When that beneficiary is "Self", txt_shg gets the linked member's name instead.
            if(listItem?.beneficiaries!=null
                && listItem.beneficiaries!!.isNotEmpty()
            ) {
                txt_beneficiary?.text = if(listItem?.shgName.isNullOrEmpty()) "N/A" else listItem?.shgName.toString()

                img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout,listItem)
                }
                if(listItem?.beneficiaries?.get(0)?.bfyName == "Self"){
                    txt_shg?.text = listItem?.beneficiaries?.get(0)?.member?.memberName

                }else{
                    txt_shg?.text = listItem?.beneficiaries?.get(0)?.bfyName
                }
            } else {
                txt_beneficiary?.text = if(listItem?.shgName.isNullOrEmpty()) "N/A" else listItem?.shgName.toString()
                txt_shg?.text = "N/A"
                // Holders are recycled, so the edit listener from an earlier row with
                // beneficiaries is removed here.
                img_editLayout?.setOnClickListener(null)
            }
            // A null memId shows "N/A".
            tv_member_id?.text= (listItem?.memId ?: "N/A").toString()
            // The initials come from the SHG name when the first beneficiary name is missing,
            // empty, "-" or "null".
            when {
                listItem?.beneficiaries?.firstOrNull()?.bfyName.isNullOrEmpty() ||
                        listItem?.beneficiaries?.firstOrNull()?.bfyName == "-" ||
                        listItem?.beneficiaries?.firstOrNull()?.bfyName == "null" -> {
                    // Falls back to the SHG name when the beneficiary name is empty, "-" or the
                    // literal "null".
                    memberintial?.text = listItem?.shgName?.take(2)?.uppercase(Locale.getDefault())
                }
                else -> {
                    // The first branch has already caught a null or empty name, so bfyName is
                    // present here. A name of only one or two characters matches neither branch,
                    // and memberintial keeps its current text.
                    if (listItem?.beneficiaries?.get(0)?.bfyName == "Self") {
                        memberintial?.text = listItem.beneficiaries?.get(0)?.member?.memberName?.take(2)?.uppercase(Locale.getDefault())
                    } else if (listItem?.beneficiaries?.get(0)?.bfyName?.length!! > 2) {
                        memberintial?.text = listItem?.beneficiaries?.get(0)?.bfyName?.substring(0, 2)?.uppercase(Locale.getDefault())
                    }
                }
            }
            // If the stored "vo_num" equals this row's orgId as text, the SHG rank shows "-".
            // Otherwise it shows entApplRank, or "0" when that is null.
            if (VprpPreference.getInstance()?.getString(context, "vo_num") == listItem?.orgId.toString()) {
                txt_shgRank?.text = "-"
            } else {
                listItem?.entApplRank?.let { txt_shgRank?.text = it.toString() }?:run{
                    txt_shgRank?.text = "0"}
            }
            listItem?.entApplVoRank?.let { txt_voRank?.text = it.toString() }?:run{
                txt_voRank?.text = "0"
            }

            // gp_count is compared as a string, not a number. "" and "0" enable the VO-rank tap,
            // but "10" and "00" do not, because they sort after "0".
            var gp_count=VprpPreference.getInstance()?.getString(context,"gp_count")
            if (gp_count != null) {
                if(gp_count<="0")
                {
                    txt_voRank?.setOnClickListener {
                        listItem?.let {
                            mListener?.onListItemSelected(R.id.txt_voRank, it)
                        }
                    }
                }
            }
            // The expanded flag lives in the click closure, so it starts at false again on every
            // bind.
            var isViewMore = false

            txt_view_more?.setOnClickListener {
                isViewMore = !isViewMore
                if (isViewMore) {
                    constraint_1?.visibility=View.VISIBLE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))

                } else {
                    constraint_1?.visibility=View.GONE
                    img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
                }

            }
        }
    }
    class NoMemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var noMemberFound:TextView?=null
        init {
            noMemberFound = itemView.findViewById(R.id.noMemberText)
        }
        fun bind(message: String) {
            noMemberFound?.text = message
        }
    }
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    /**
     * Only members with a non-null memId are handled; others are skipped entirely. If none have
     * one, items stays empty and both counts stay 0.
     */
    private fun sortMembers(memberList: List<EntitlementApplication>) {
        items.clear()
        val rankedMembers: MutableList<EntitlementApplication> = mutableListOf()
        val unrankedMembers: MutableList<EntitlementApplication> = mutableListOf()
        val basicProfileDao=BasicProfileDao()
        for (members in memberList) {
            members.memId?.let {
                // The "user_details" JSON is read and parsed again for each member. A missing
                // value parses to null, and the demography call is then skipped.
                val userDetails = GsonBuilder().create()
                    .fromJson(PrefUtil(WeakReference(context)).sharedPref!!.getString("user_details", null), UserDetails::class.java)
                if (userDetails != null) {
                    // getSavedDemography is called once per member with a memId, before that
                    // member is classified.
                    basicProfileDao.getSavedDemography(
                        context,
                        userDetails,
                        it.toString()
                    )
                }
                // A VO rank above 0 puts the member in the ranked section. Zero or a negative rank
                // puts it in the unranked section. A null rank leaves it out of both lists and
                // both counts.
                members.entApplVoRank?.let {
                    when {
                        it > 0 -> rankedMembers.add(members)
                        else -> unrankedMembers.add(members)
                    }
                }
                rankedProfilesCount = rankedMembers.size ?: 0
                unrankedProfilesCount = unrankedMembers.size ?: 0
                // The grouped list is rebuilt after each member, so the last pass reflects every
                // member that has a memId. For example, ranks [3, 0, null] give one ranked row and
                // one unranked row, and each header shows "(1)".
                val groupedMembers: MutableList<ListItem> = mutableListOf()

                // An empty section still gets its header, followed by a message row in place of
                // members.
                if (rankedMembers.isNullOrEmpty()) {
                    groupedMembers.add(ListItem.Header("Ranked Members"))
                    groupedMembers.add(ListItem.Message("No Member Found")) // Show message if rankedMembers is empty
                } else {
                    groupedMembers.add(ListItem.Header("Ranked Members"))
                    groupedMembers.addAll(rankedMembers.map { ListItem.Item(it) })
                }
                if (unrankedMembers.isNullOrEmpty()) {
                    groupedMembers.add(ListItem.Header("Unranked members"))
                    groupedMembers.add(ListItem.Message("No Member Found")) // Show message if unrankedMembers is empty
                } else {
                    groupedMembers.add(ListItem.Header("Unranked members"))
                    groupedMembers.addAll(unrankedMembers.map { ListItem.Item(it) })
                }
                items = groupedMembers
                // Called after each rebuild so the RecyclerView redraws from the new items list.
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * These three values are what getItemViewType returns and onCreateViewHolder switches on.
         * Any other value throws IllegalArgumentException.
         */
        private const val VIEW_TYPE_RANKED = 1
        private const val VIEW_TYPE_UNRANKED = 2
        private const val VIEW_TYPE_MESSAGE = 3
    }
}
