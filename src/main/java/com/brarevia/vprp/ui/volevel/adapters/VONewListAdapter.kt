/*
 * Adapts a list of VO records into cards in a RecyclerView. Each card shows the VO name and id, an
 * upload or completed icon chosen from the record's data status, an "SHG done/total" counter, and
 * up to four two-letter SHG initials on colored cards. onBindViewHolder first calls
 * getTotalShgList, which also refreshes the shared pendingShgList field, so the counter must be
 * computed after that call. Clicks on the card or the upload icon go to the optional listener,
 * along with the view id and the bound record.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListenerVO
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The context inflates rows, resolves colors and opens preferences. The item count always equals
 * list.size, so the list must not change size unless the adapter is notified.
 */
class VONewListAdapter(val context: Activity, val list: List<Volist>) :
    RecyclerView.Adapter<VONewListAdapter.ViewHolder>() {
    var formattedDate: String? = null
    /**
     * Clicks are forwarded through safe calls, so while this is null, taps on the card or the
     * upload icon do nothing.
     */
    var mListener: OnListItemSelectListenerVO? = null
   /**
    * This is shared by every row. getTotalShgList overwrites it during each bind, and
    * onBindViewHolder reads it right after, so it only holds the value for the VO that was bound
    * last.
    */
   var pendingShgList: List<Shglist>? = null
    fun setListener(listener: OnListItemSelectListenerVO?) {
        this.mListener = listener
    }


    /**
     * The layout is inflated with attachToRoot false, because RecyclerView adds the item view to
     * the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VONewListAdapter.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.card_view_vo_design, parent, false)
        return ViewHolder(v)
    }


    override fun getItemCount(): Int {
        return list.size
    }

    // bind all the data item to item our view.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.txt_vo?.text = data.voName
        holder.txt_id?.text=data.voId.toString()
        // Every branch sets both icons, so a recycled holder never keeps an icon from an earlier
        // VO. "submitted_to_gp" shows the upload icon, "uploaded" shows the completed icon, and
        // any other status hides both.
        if (data.dataStatus == "submitted_to_gp") {
            holder.img_upload?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
        } else if (data.dataStatus == "uploaded") {
            holder.img_complete?.visibility = View.VISIBLE
            holder.img_upload?.visibility = View.GONE
        } else {
            holder.img_upload?.visibility = View.GONE
            holder.img_complete?.visibility = View.GONE
        }
        // If voId is null, getTotalShgList is not called at all and totalShgList stays null.
        val totalShgList = data.voId?.let { getTotalShgList(it, context) }
        val totalcount= ((totalShgList?.size).toString())
        val countpending=pendingShgList?.let { totalShgList?.size?.minus(it.size) }.toString()
        holder.txtShgCount?.text = "SHG "+countpending + "/" +totalcount
        // Listeners are set again on every bind, so each lambda holds the record for the position
        // just bound, not one from an earlier use of the holder.
        holder.Vo_card?.setOnClickListener {
            mListener?.onListItemSelectedVo(R.id.Vo_card, data)
        }
        holder.img_upload?.setOnClickListener {
            mListener?.onListItemSelectedVo(R.id.img_upload, data)


        }

        //fill shg member

        totalShgList?.let{
            // For a non-empty list, all five member cards are made visible first. The size checks
            // below then hide the slots that this VO does not fill.
            if (it.size > 0) {
                holder.memberImage1?.visibility = View.VISIBLE
                holder.memberImage2?.visibility = View.VISIBLE
                holder.memberImage3?.visibility = View.VISIBLE
                holder.memberImage4?.visibility = View.VISIBLE
                holder.memberImage5?.visibility = View.VISIBLE
                // The overflow label assumes four initials are shown. A list of 7 SHGs gives 7 - 4
                // = 3, so the label reads "+3".
                val remaining_MemberCount=it.size-4
                holder.remainingMemberCount?.text="+"+remaining_MemberCount
                Log.d("remaining_MemberCount_Member","${it.size}")


                Log.d("remaining_MemberCount",holder.remainingMemberCount?.text.toString())
                // These four colors are chosen by position in the lines below, so neighbouring
                // rows cycle through them.
                val cardbackground= intArrayOf(R.color.purple_E9CAF8,R.color.light_blue_CAE7F8, R.color.light_green_D0F8CA, R.color.light_pink_F8D2CA)


                if (it.size == 0) {
                    holder.memberImage4?.visibility = View.GONE
                    holder.memberImage3?.visibility = View.GONE
                    holder.memberImage2?.visibility = View.GONE
                    holder.memberImage1?.visibility = View.GONE
                    holder.memberImage5?.visibility = View.GONE

                }
                //Apply logic for the SHG member size
                if (it.size >= 4) {

                    // With four or more SHGs, list indexes 3, 2, 1 and 0 fill slots 4, 3, 2 and 1.
                    // Any entries after index 3 are only counted in the overflow label.
                    val shgName3=it[3].shgName
                    // Initially set the memberintial4 to visible
                    holder.memberintial4?.visibility = View.VISIBLE

                    // Check if the shgName is available
                    if (shgName3.isNullOrEmpty()) {

                    } else {
                        // All initial cards in a row share one color, taken from (position + 1) %
                        // 4. Row 0 uses index 1, the light blue, and row 3 wraps to index 0, the
                        // purple.
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard4?.setCardBackgroundColor(backgroundColor)
                        // take(2) keeps a one-character name whole.
                        val name3 = shgName3.take(2).uppercase(Locale.getDefault())
                        holder.memberintial4?.text = name3


                    }
                    val shgName2=it[2].shgName
                    // Initially set the memberintial3 to visible
                    holder.memberintial3?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName2.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard3?.setCardBackgroundColor(backgroundColor)
                        val name3 = shgName2.take(2).uppercase(Locale.getDefault())
                        holder.memberintial3?.text = name3


                    }
                    val shgName1=it[1]?.shgName
                    // Initially set the memberintial2 to visible
                    holder.memberintial2?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName1.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(backgroundColor)
                        val name3 = shgName1.take(2).uppercase(Locale.getDefault())
                        holder.memberintial2?.text = name3


                    }
                    val shgName0=it[0]?.shgName
                    // Initially set the memberintial1 to visible
                    holder.memberintial1?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName0.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(backgroundColor)
                        val name3 = shgName0.take(2).uppercase(Locale.getDefault())
                        holder.memberintial1?.text = name3


                    }
                    //for 4 member
                    if (it.size == 4) {
                        // The slots are made visible again at the start of every bind, so a
                        // recycled holder only hides the cards this VO does not use.
                        holder.memberImage5?.visibility = View.GONE
                    }
                }


                //for 3 member
                if (it.size >= 3)  {
                    // For lists of four or more, this block writes slots 3 to 1 again with the
                    // same names and color. The final state therefore depends only on indexes 0 to
                    // 3.
                    val shgName2=it[2]?.shgName
                    // Initially set the memberintial3 to visible
                    holder.memberintial3?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName2.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard3?.setCardBackgroundColor(backgroundColor)
                        val name2 = shgName2.take(2).uppercase(Locale.getDefault())
                        holder.memberintial3?.text = name2


                    }
                    // The initial text and card color are set only when the name is non-empty.
                    // Otherwise the slot is made visible but its text and color are left
                    // untouched.
                    val shgName1=it[1]?.shgName
                    // Initially set the memberintial2 to visible
                    holder.memberintial2?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName1.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(backgroundColor)
                        val name1 = shgName1.take(2).uppercase(Locale.getDefault())
                        holder.memberintial2?.text = name1


                    }
                    val shgName0=it[0]?.shgName
                    // Initially set the memberintial1 to visible
                    holder.memberintial1?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName0.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(backgroundColor)
                        val name0 = shgName0.take(2).uppercase(Locale.getDefault())
                        holder.memberintial1?.text = name0


                    }
                    //For 3 member

                    if (it.size == 3) {
                        // With exactly three SHGs, slots 4 and 5 are hidden and slots 1 to 3 stay
                        // visible.
                        holder.memberImage4?.visibility = View.GONE
                        holder.memberImage5?.visibility = View.GONE
                    }
                }

                //apply logic for the 2 member
                if (it.size >= 2)  {
                    val shgName1=it[1].shgName
                    // Initially set the memberintial2 to visible
                    holder.memberintial2?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName1.isNullOrEmpty()) {

                    } else {
                        // The slot 2 color uses the same row-based index as the other slots, so a
                        // row never mixes colors.
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard2?.setCardBackgroundColor(backgroundColor)
                        val name1 = shgName1.take(2).uppercase(Locale.getDefault())
                        holder.memberintial2?.text = name1


                    }
                    val shgName0=it[0]?.shgName
                    // Initially set the memberintial1 to visible
                    holder.memberintial1?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName0.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(backgroundColor)
                        val name0 = shgName0.take(2).uppercase(Locale.getDefault())
                        holder.memberintial1?.text = name0


                    }
                    //For 2 member

                    if (it.size == 2) {
                        // With exactly two SHGs, only slots 1 and 2 stay visible.
                        holder.memberImage4?.visibility = View.GONE
                        holder.memberImage3?.visibility = View.GONE
                        holder.memberImage5?.visibility = View.GONE
                    }
                }

                //apply logic for the 1 member
                if (it.size >= 1)  {
                    // Every non-empty list reaches this block, so slot 1 always shows the initials
                    // of the first SHG, index 0, when its name is non-empty.
                    val shgName0=it[0]?.shgName
                    // Initially set the memberintial1 to visible
                    holder.memberintial1?.visibility = View.VISIBLE
                    // Check if the shgName is available
                    if (shgName0.isNullOrEmpty()) {

                    } else {
                        val backgroundColor = ContextCompat.getColor(context, cardbackground[(position + 1) % 4])
                        holder.textcard1?.setCardBackgroundColor(backgroundColor)
                        val name0 = shgName0.take(2).uppercase(Locale.getDefault())
                        holder.memberintial1?.text = name0


                    }

                    //CODE FOR THE SHG COUNT 1

                    if (it.size == 1) {
                        // With a single SHG, every card except slot 1 is hidden.
                        holder.memberImage2?.visibility = View.GONE
                        holder.memberImage4?.visibility = View.GONE
                        holder.memberImage3?.visibility = View.GONE
                        holder.memberImage5?.visibility = View.GONE

                    }
                }


            }else{

                // For an empty SHG list, all five member cards are hidden, which clears any
                // visibility left from a previous VO. The counter above still shows the total as
                // 0.
                holder.memberImage4?.visibility = View.GONE
                holder.memberImage3?.visibility = View.GONE
                holder.memberImage2?.visibility = View.GONE
                holder.memberImage1?.visibility = View.GONE
                holder.memberImage5?.visibility = View.GONE
            }
        }

        }


    /**
     * This builds the SHG list for one VO from the logged-in user's details and the downloaded
     * data, then stores that VO's pending SHGs in pendingShgList as a side effect. It runs on
     * every bind, so scrolling repeats the preference read and JSON parse.
     */
    private fun getTotalShgList(voId: Int, context: Context): List<Shglist>? {
        ShgDao()
        val pref = PrefUtil(WeakReference(context))
        // The !! throws a NullPointerException if PrefUtil provides no SharedPreferences, which
        // aborts the bind.
        val sharedpreference: SharedPreferences = pref.getSharedPref()!!
        // If "user_details" is missing, getString returns null and Gson's fromJson returns null
        // for null input, so userDetails can be null here.
        val gson = GsonBuilder().create()
        val userDetails: UserDetails? =
            gson.fromJson(sharedpreference.getString("user_details", null),UserDetails::class.java)
        var mediator = VOEntMediator()
        // The downloaded data is read from the shared DownloadHolder at call time, so rows bound
        // later see any newer response stored there.
        val downloadResponse: DownloadResponse? = DownloadHolder.downloadResponse
        // userDetails is passed even when it is null. How the mediator handles that is up to
        // getShgListByVoId.
        val shgLists = mediator.getShgListByVoId(context, userDetails, voId, downloadResponse)
        // The pending list is computed only when userDetails is non-null. Otherwise pendingShgList
        // becomes null, and the counter's done count turns into the text "null".
        pendingShgList = userDetails?.let { mediator.getPendingShgList(context, it, voId, downloadResponse) }
        return shgLists

    }

    // Holder class for the VO card views
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views from the card_view_vo_design layout
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        /**
         * Each view is looked up once per holder and then reused on every bind. The fields are
         * nullable, so an id missing from the layout yields null, and the safe calls in
         * onBindViewHolder simply skip that view.
         */
        var Vo_card: ConstraintLayout? = itemView.findViewById(R.id.Vo_card)
        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo)
        var txt_id: TextView? = itemView.findViewById(R.id.tv_id)
        var img_upload: ImageView? = itemView.findViewById(R.id.img_upload)
        var img_complete: ImageView? = itemView.findViewById(R.id.img_complete)
        var txtShgCount: TextView? = itemView.findViewById(R.id.txtShgCount)
        var memberintial4: TextView? = itemView.findViewById(R.id.memberintial4)
        var memberintial3: TextView? = itemView.findViewById(R.id.memberintial3)
        var memberintial2: TextView? = itemView.findViewById(R.id.memberintial2)
        var memberintial1: TextView? = itemView.findViewById(R.id.memberintial1)
        var textcard5: CardView? = itemView.findViewById(R.id.textcard5)
        /**
         * This fifth member card is hidden when there are one to four SHGs. It stays visible when
         * there are more than four.
         */
        var memberImage5: CardView? = itemView.findViewById(R.id.member_Image5)
        var textcard4: CardView? = itemView.findViewById(R.id.textcard4)
        var textcard3: CardView? = itemView.findViewById(R.id.textcard3)
        var textcard2: CardView? = itemView.findViewById(R.id.textcard2)
        var textcard1: CardView? = itemView.findViewById(R.id.textcard1)
        /**
         * This label receives "+" followed by the list size minus four on every bind with a
         * non-empty SHG list.
         */
        var remainingMemberCount: TextView? = itemView.findViewById(R.id.remainingMemberCount)
        var memberImage4: CardView? = itemView.findViewById(R.id.member_Image4)
        var memberImage3: CardView? = itemView.findViewById(R.id.member_Image3)
        var memberImage2: CardView? = itemView.findViewById(R.id.member_Image2)
        var memberImage1: CardView? = itemView.findViewById(R.id.member_Image1)
    }
}
