/*
 * Binds a list of self-help groups to cards in a RecyclerView, and shows each row as either a
 * livelihood card or an entrepreneur card depending on the user's current role. For each row,
 * onBindViewHolder finds that group's members in memberList by shgId. It then sets a status icon
 * from dataStatus, a member total, a progress count and up to four two-letter initial badges with
 * a "+N" overflow label. The livelihood progress count comes from flags on the member records,
 * while the entrepreneur count asks BasicProfileDao once per member. Clicks on the cards and the
 * upload icons go to the listener set through setListener, together with a view id and the group.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.home.HomeFragment
import java.util.Locale

/**
 * The adapter reads context for inflating, for colour lookup and for the DAO queries. It uses list
 * for row order and count, memberList for each group's members, userDetails for the role and the
 * DAO query, and callback for each member's saved profile.
 */
class SHGNewListAdapter(
    val context: Activity,
    val list: List<Shglist>,
    val memberList: List<Pair<Int?, List<Members>>>,
    var memIds: List<Int>,
    val userDetails: UserDetails,
    val memberListCallback: HomeFragment,
    val callback: HomeFragment,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<SHGNewListAdapter.ViewHolder>() {

    /**
     * This is reset to 0 in the livelihood branch on every bind. The number shown on screen comes
     * from getMembersWithDataCount, not from this field.
     */
    var lhProCount = 0
    /**
     * This is reset to 0 in the entrepreneur branch on every bind. The number shown on screen
     * comes from getMembersWithSavedSchemesCount.
     */
    var entProCount = 0
    var entCount = 0
    var formattedDate: String? = null
    /**
     * When this is null, every click handler below does nothing, because each one calls it through
     * ?.
     */
    var mListener: OnListItemSelectListener? = null

    /**
     * The click lambdas read mListener when the click happens, not when the row is bound. So a
     * listener set after binding still receives clicks from rows that are already on screen.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * Looks up every view of card_view_design once per holder. The livelihood views and the
     * entrepreneur views live in the same layout, and onBindViewHolder shows one set and hides the
     * other. All later accesses use ?., so a missing id skips that step instead of throwing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_shg = itemView.findViewById<TextView>(R.id.txt_shg)
        var txtLhProCount = itemView.findViewById<TextView>(R.id.txtLhProCount)
        var txttotalMem = itemView.findViewById<TextView>(R.id.txtMemberCount)
        var layoutLh = itemView.findViewById<ConstraintLayout>(R.id.SHG_Card)
        var view1 = itemView.findViewById<ImageView>(R.id.view_1)
        var txtgroupId = itemView.findViewById<TextView>(R.id.tv_id)
        var remainingMemberCount = itemView.findViewById<TextView>(R.id.remainingMemberCount)
        var memberintial4 = itemView.findViewById<TextView>(R.id.memberintial4)
        var memberintial3 = itemView.findViewById<TextView>(R.id.memberintial3)
        var memberintial2 = itemView.findViewById<TextView>(R.id.memberintial2)
        var memberintial1 = itemView.findViewById<TextView>(R.id.memberintial1)
        var textcard5 = itemView.findViewById<CardView>(R.id.textcard5)
        var textcard4 = itemView.findViewById<CardView>(R.id.textcard4)
        var textcard3 = itemView.findViewById<CardView>(R.id.textcard3)
        var textcard2 = itemView.findViewById<CardView>(R.id.textcard2)
        var textcard1 = itemView.findViewById<CardView>(R.id.textcard1)
        var memberImage5 = itemView.findViewById<CardView>(R.id.member_Image5)
        var memberImage4 = itemView.findViewById<CardView>(R.id.member_Image4)
        var memberImage3 = itemView.findViewById<CardView>(R.id.member_Image3)
        var memberImage2 = itemView.findViewById<CardView>(R.id.member_Image2)
        var memberImage1 = itemView.findViewById<CardView>(R.id.member_Image1)
        var img_upload = itemView.findViewById<ImageView>(R.id.img_upload)
        var img_complete = itemView.findViewById<ImageView>(R.id.img_complete)
        var img_resubmit = itemView.findViewById<ImageView>(R.id.img_resubmit)

        //Entrepreanur
        var txt_shg_Ent = itemView.findViewById<TextView>(R.id.txt_shg_Ent)
        var layoutEnt = itemView.findViewById<ConstraintLayout>(R.id.SHG_Card_Ent)
        var view2 = itemView.findViewById<ImageView>(R.id.view_2_Ent)

        /**
         * Starts null and is never filled here. The entrepreneur group id is written to tvIdEnt
         * instead.
         */
        var txtgroupIdEnt: TextView? = null
        var tvIdEnt = itemView.findViewById<TextView>(R.id.tv_id_Ent)
        var txttotalMemEnt = itemView.findViewById<TextView>(R.id.txtMemberCount_Ent)
        var txtEntProCount = itemView.findViewById<TextView>(R.id.txtEntProCount)
        var remainingMemberCountEnt = itemView.findViewById<TextView>(R.id.remainingMemberCount_Ent)
        var memberintial4Ent = itemView.findViewById<TextView>(R.id.memberintial4_Ent)
        var memberintial3Ent = itemView.findViewById<TextView>(R.id.memberintial3_Ent)
        var memberintial2Ent = itemView.findViewById<TextView>(R.id.memberintial2_Ent)
        var memberintial1Ent = itemView.findViewById<TextView>(R.id.memberintial1_Ent)
        var textcard5Ent = itemView.findViewById<CardView>(R.id.textcard5_Ent)
        var textcard4Ent = itemView.findViewById<CardView>(R.id.textcard4_Ent)
        var textcard3Ent = itemView.findViewById<CardView>(R.id.textcard3_Ent)
        var textcard2Ent = itemView.findViewById<CardView>(R.id.textcard2_Ent)
        var textcard1Ent = itemView.findViewById<CardView>(R.id.textcard1_Ent)
        var memberImage5Ent = itemView.findViewById<CardView>(R.id.member_Image5_Ent)
        var memberImage4Ent = itemView.findViewById<CardView>(R.id.member_Image4_Ent)
        var memberImage3Ent = itemView.findViewById<CardView>(R.id.member_Image3_Ent)
        var memberImage2Ent = itemView.findViewById<CardView>(R.id.member_Image2_Ent)
        var memberImage1Ent = itemView.findViewById<CardView>(R.id.member_Image1_Ent)
        var img_upload_Ent = itemView.findViewById<ImageView>(R.id.img_upload_Ent)
        var img_complete_Ent = itemView.findViewById<ImageView>(R.id.img_complete_Ent)
        var img_resubmit_ent = itemView.findViewById<ImageView>(R.id.img_resubmit_ent)
    }

    /**
     * Passes attachToRoot = false because RecyclerView attaches the row itself. The parent is
     * still passed so the layout params of the root are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card_view_design, parent, false)
        return ViewHolder(view)
    }

    /**
     * Fills one row in the order: title, status icons, member lookup, then one of two role
     * branches. Each branch sets the counts, the "+N" label and the initials badges for that card
     * type. Holders are reused, so a view only changes when a branch writes to it, and any view a
     * branch does not touch keeps what it showed for an earlier row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shglist = list[position]
        // Row numbers start at 1: position 0 shows "1. <name>". The same mPosition also picks the
        // badge colour further down.
        val mPosition = position + 1
        holder.txt_shg?.text = "$mPosition. ${shglist.shgName}"
        // This list is filled only in the entrepreneur branch, from callback.getSavedData.
        val basicProfileList: MutableList<BasicProfile> = mutableListOf()


        // Maps dataStatus to exactly one of three icons. Any other value, including null, hides
        // all three. Every branch sets all three visibilities, so a reused holder never keeps an
        // icon from an earlier row.
        if (shglist.dataStatus == "submitted_to_vo") {
            holder.img_upload?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
            holder.img_resubmit?.visibility = View.GONE
        } else if (shglist.dataStatus == "uploaded") {
            holder.img_complete?.visibility = View.VISIBLE
            holder.img_upload?.visibility = View.GONE
            holder.img_resubmit?.visibility = View.GONE
        } else if (shglist.dataStatus == "resubmitted") {
            holder.img_resubmit?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
            holder.img_upload?.visibility = View.GONE
        } else {
            holder.img_resubmit?.visibility = View.GONE
            holder.img_upload?.visibility = View.GONE
            holder.img_complete?.visibility = View.GONE
        }

        // Sends R.id.img_upload together with this group. The handler is attached whatever the
        // status is, but a view set to GONE receives no touches, so in practice it fires only for
        // "submitted_to_vo".
        holder.img_upload?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_upload, shglist)
        }

        // Keeps the pairs whose first value equals this group's shgId. If several pairs match,
        // only the first one's members are used. If none match, membersList is empty, so the
        // counts show 0 and all member images are hidden.
        val memberName = memberList.filter { it.first == shglist.shgId }
        val membersList = memberName.firstOrNull()?.second ?: emptyList()

        // The role must match this exact string. Every other role, including a null or differently
        // spelled one, gets the entrepreneur card.
        if (userDetails.currentRole == "SHG User CRP-Livelihood") {
            holder.layoutEnt?.visibility =View.GONE
            holder.view2?.visibility=View.GONE

            holder.txtgroupId?.text = shglist.shgId.toString()


            holder.layoutLh?.visibility = View.VISIBLE
            holder.view1?.visibility = View.VISIBLE
            // The card and the count label report different ids, so the listener can tell a tap on
            // the card from a tap on the count.
            holder.layoutLh?.setOnClickListener {
                mListener?.onListItemSelected(R.id.SHG_Card, shglist)
            }
            holder.txtLhProCount?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtLhProCount, shglist)
            }

            lhProCount = 0

            holder.txttotalMem?.text = "Members (${membersList.size.toString()})"
            // Counts members with isLHPSaved above 0 (null counts as 0) or with isExits equal to
            // 1. For example, members with (isLHPSaved 2), (null, isExits 1) and (0, isExits 0)
            // give "2".
            holder.txtLhProCount?.text = "${getMembersWithDataCount(membersList)}"

            // Four badges are shown, and the label holds the rest. For example, 7 members give 3,
            // shown as "+3". The value is not clamped and is written for any list that is not
            // empty.
            var remainingMemberCount = membersList.size - 4

            if (membersList.size > 0) {
                holder.remainingMemberCount?.text = "+${remainingMemberCount}"
            }

            // All badges in one row share one colour, and the colour cycles by row: the index is
            // mPosition % 4. Position 0 (mPosition 1) gives light_blue, and position 3 (mPosition
            // 4) gives purple.
            val colors = intArrayOf(
                R.color.purple_E9CAF8,
                R.color.light_blue_CAE7F8,
                R.color.light_green_D0F8CA,
                R.color.light_pink_F8D2CA
            )

            // With no members, all five image cards are hidden, including the fifth card used
            // beyond four members.
            if (membersList.size == 0) {
                holder.memberImage5?.visibility = View.GONE
                holder.memberImage4?.visibility = View.GONE
                holder.memberImage3?.visibility = View.GONE
                holder.memberImage2?.visibility = View.GONE
                holder.memberImage1?.visibility = View.GONE
            }


            // The size blocks are not exclusive. A list of 5 members enters all four blocks, so
            // badges 1–3 are written again with the same values by the later blocks. Only the
            // block whose size matches exactly hides the trailing images. When there are more than
            // 4 members, memberImage5 is left as it is.
            if (membersList.size >= 4) {
                // Sets the initials only for names longer than 2 characters. For example, "abcd"
                // becomes "AB". A name of 1 or 2 characters makes the badge visible but leaves its
                // text unchanged.
                if (membersList[3].memberName != null && membersList[3].memberName!!.isNotEmpty()) {
                    holder.memberintial4?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard4?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[3].memberName!!.length > 2) {
                        holder.memberintial4?.text = membersList[3].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    // A null or empty name still makes the badge visible, with whatever text it
                    // already had.
                    holder.memberintial4?.visibility = View.VISIBLE
                }

                if (membersList[2].memberName != null && membersList[2].memberName!!.isNotEmpty()) {
                    holder.memberintial3?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard3?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[2].memberName!!.length > 2) {
                        holder.memberintial3?.text = membersList[2].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial3?.visibility = View.VISIBLE
                }

                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2?.text = membersList[1].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1?.text = membersList[0].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1?.visibility = View.VISIBLE
                }

                // With exactly four members, only the fifth image is hidden, which leaves four
                // cards.
                if (membersList.size == 4) {
                    holder.memberImage5?.visibility = View.GONE
                }

            }

            if (membersList.size >= 3) {

                if (membersList[2].memberName != null && membersList[2].memberName!!.isNotEmpty()) {
                    holder.memberintial3?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard3?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[2].memberName!!.length > 2) {
                        holder.memberintial3?.text = membersList[2].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial3?.visibility = View.VISIBLE
                }

                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2?.text = membersList[1].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1?.text = membersList[0].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1?.visibility = View.VISIBLE
                }

                // With three members, images 4 and 5 are hidden. Images 1–3 keep their visibility.
                if (membersList.size == 3) {
                    holder.memberImage4?.visibility = View.GONE
                    holder.memberImage5?.visibility = View.GONE
                }
            }

            if (membersList.size >= 2) {

                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2?.text = membersList[1].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1?.text = membersList[0].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1?.visibility = View.VISIBLE
                }

                // With two members, images 3, 4 and 5 are hidden.
                if (membersList.size == 2) {
                    holder.memberImage4?.visibility = View.GONE
                    holder.memberImage3?.visibility = View.GONE
                    holder.memberImage5?.visibility = View.GONE
                }
            }

            if (membersList.size >= 1) {

                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1?.setCardBackgroundColor(ContextCompat.getColor(context, redId))
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1?.text = membersList[0].memberName!!.substring(0, 2)
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1?.visibility = View.VISIBLE
                }

                // With one member, images 2–5 are hidden and only memberImage1 stays.
                if (membersList.size == 1) {
                    holder.memberImage2?.visibility = View.GONE
                    holder.memberImage4?.visibility = View.GONE
                    holder.memberImage3?.visibility = View.GONE
                    holder.memberImage5?.visibility = View.GONE
                }
            }
        } else {

            // The entrepreneur card repeats the title here because it has its own title view. The
            // livelihood card is hidden so only one half of the shared layout shows.
            holder.txt_shg_Ent?.text = "$mPosition. ${shglist.shgName}"
            holder.layoutEnt?.visibility = View.VISIBLE
            holder.view2?.visibility = View.VISIBLE

            holder.layoutLh?.visibility = View.GONE
            holder.view1?.visibility = View.GONE

            holder.tvIdEnt?.text = shglist.shgId.toString()

            // The card click reports SHG_Card_Ent, which lets the listener tell it apart from a
            // livelihood card click.
            holder.layoutEnt?.setOnClickListener {
                mListener?.onListItemSelected(R.id.SHG_Card_Ent, shglist)
            }


            // Asks the HomeFragment for each member's saved profile on every bind, and keeps only
            // the non-null results.
            for (item in membersList) {
                val data = callback.getSavedData(item.id)
                if (data != null) {
                    basicProfileList.add(data)
                }
            }

            // Keeps the first profile for each memberId, so a member that appears twice in
            // membersList is not counted twice.
            val distinctProfiles = basicProfileList.distinctBy { it.memberId }


            entProCount = 0

            // Uses the same status-to-icon mapping as above, but on the entrepreneur card's own
            // icon views. Again, each branch sets all three.
            if (shglist.dataStatus == "submitted_to_vo") {
                holder.img_upload_Ent?.visibility = View.VISIBLE
                holder.img_complete_Ent?.visibility = View.GONE
                holder.img_resubmit_ent?.visibility = View.GONE
            } else if (shglist.dataStatus == "uploaded") {
                holder.img_complete_Ent?.visibility = View.VISIBLE
                holder.img_upload_Ent?.visibility = View.GONE
                holder.img_resubmit_ent?.visibility = View.GONE
            } else if (shglist.dataStatus == "resubmitted") {
                holder.img_resubmit_ent?.visibility = View.VISIBLE
                holder.img_complete_Ent?.visibility = View.GONE
                holder.img_upload_Ent?.visibility = View.GONE
            } else {
                holder.img_upload_Ent?.visibility = View.GONE
                holder.img_complete_Ent?.visibility = View.GONE
                holder.img_resubmit_ent?.visibility = View.GONE
            }

            // Reports the same id, R.id.img_upload, as the livelihood icon, so the listener treats
            // both upload icons alike.
            holder.img_upload_Ent?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_upload, shglist)
            }

            // Makes one DAO query per member with a non-null id, every time the row is bound. A
            // member counts when its submitted value is a string that is not empty.
            holder.txtEntProCount?.text = "${getMembersWithSavedSchemesCount(membersList)}"

            // Same rule as the livelihood label: 6 members give "+2". The label is written only
            // when there is at least one member.
            var remainingMemberCount_Ent = membersList.size - 4

            if (membersList.size > 0) {
                holder.remainingMemberCountEnt?.text = "+${remainingMemberCount_Ent}"
            }

            val colors = intArrayOf(
                R.color.purple_E9CAF8,
                R.color.light_blue_CAE7F8,
                R.color.light_green_D0F8CA,
                R.color.light_pink_F8D2CA
            )

            // An empty group hides all five entrepreneur image cards.
            if (membersList.size == 0) {
                holder.memberImage5Ent?.visibility = View.GONE
                holder.memberImage4Ent?.visibility = View.GONE
                holder.memberImage3Ent?.visibility = View.GONE
                holder.memberImage2Ent?.visibility = View.GONE
                holder.memberImage1Ent?.visibility = View.GONE
            }


            // As in the livelihood branch, these size blocks run one after another. Larger lists
            // pass through every smaller block, and the badge colour comes from colors[mPosition %
            // 4].
            if (membersList.size >= 4) {
                if (membersList[3].memberName != null && membersList[3].memberName!!.isNotEmpty()) {
                    holder.memberintial4Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard4Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[3].memberName!!.length > 2) {
                        holder.memberintial4Ent?.text =
                            membersList[3].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial4Ent?.visibility = View.VISIBLE
                }

                if (membersList[2].memberName != null && membersList[2].memberName!!.isNotEmpty()) {
                    holder.memberintial3Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard3Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[2].memberName!!.length > 2) {
                        holder.memberintial3Ent?.text =
                            membersList[2].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial3?.visibility = View.VISIBLE
                }

                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2Ent?.text =
                            membersList[1].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1Ent?.text =
                            membersList[0].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                }

                // With exactly four members, the fifth entrepreneur image is hidden.
                if (membersList.size == 4) {
                    holder.memberImage5Ent?.visibility = View.GONE
                }

            }

            if (membersList.size >= 3) {
                if (membersList[2].memberName != null && membersList[2].memberName!!.isNotEmpty()) {
                    holder.memberintial3Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard3Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[2].memberName!!.length > 2) {
                        holder.memberintial3Ent?.text =
                            membersList[2].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial3Ent?.visibility = View.VISIBLE
                }

                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2Ent?.text =
                            membersList[1].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1Ent?.text =
                            membersList[0].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                }

                // With exactly three members, this hides memberImage4Ent. memberImage5Ent keeps
                // its current visibility.
                if (membersList.size == 3) {
                    holder.memberImage4Ent?.visibility = View.GONE

                }
            }

            if (membersList.size >= 2) {
                if (membersList[1].memberName != null && membersList[1].memberName!!.isNotEmpty()) {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard2Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[1].memberName!!.length > 2) {
                        holder.memberintial2Ent?.text =
                            membersList[1].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial2Ent?.visibility = View.VISIBLE
                }


                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1Ent?.text =
                            membersList[0].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                }

                // With exactly two members, this hides memberImage3Ent. Images 4 and 5 keep their
                // current visibility.
                if (membersList.size == 2) {
                    holder.memberImage3Ent?.visibility = View.GONE
                }
            }

            if (membersList.size >= 1) {
                if (membersList[0].memberName != null && membersList[0].memberName!!.isNotEmpty()) {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                    val redId = colors[mPosition % colors.size]
                    holder.textcard1Ent?.setCardBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            redId
                        )
                    )
                    if (membersList[0].memberName!!.length > 2) {
                        holder.memberintial1Ent?.text =
                            membersList[0].memberName!!.substring(0, 2)
                                .uppercase(Locale.getDefault())
                    }
                } else {
                    holder.memberintial1Ent?.visibility = View.VISIBLE
                }

                // With one member, entrepreneur images 2–5 are hidden and only the first stays
                // visible.
                if (membersList.size == 1) {
                    holder.memberImage2Ent?.visibility = View.GONE
                    holder.memberImage4Ent?.visibility = View.GONE
                    holder.memberImage3Ent?.visibility = View.GONE
                    holder.memberImage5Ent?.visibility = View.GONE
                }
            }

            // Written last in this branch. It shows the total member count, not the count of
            // distinct profiles.
            holder.txttotalMemEnt?.text = "Members (${membersList.size.toString()})"
        }
    }

    /**
     * The row count follows list only. Groups without matching members still get a row.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Uses the position as the id, so an item's id changes whenever items before it are inserted
     * or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type. RecyclerView reuses a holder only for a row of the
     * same type, so every distinct position inflates its own holder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * A member counts when isLHPSaved is above 0 (null treated as 0) or when isExits is exactly 1.
     * An empty list gives 0.
     */
    private fun getMembersWithDataCount(membersList: List<Members>): Int {
       return membersList.count { (it.isLHPSaved ?: 0) > 0 || it.isExits == 1 }
    }

    /**
     * Creates a new DAO on each call, and runs one query per member that has a non-null id.
     */
    private fun getMembersWithSavedSchemesCount(membersList: List<Members>): Int {
        val basicProfileDao = BasicProfileDao()

        // Iterate through membersList and filter based on conditions
        return membersList.count { member ->
            val id = member.id
            // A member with a null id is not queried and is never counted.
            val submitted = if (id != null) basicProfileDao.getSavedSchemesProfileSubmitted(
                context, userDetails, id
            ) else null
            // Only a string that is not null and not empty counts. For example, results of "x", ""
            // and null give a count of 1.
            submitted != null && submitted != ""
        }

    }
}
