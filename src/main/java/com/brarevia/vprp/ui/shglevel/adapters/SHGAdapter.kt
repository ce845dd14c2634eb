package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SkillsMapping
import com.brarevia.vprp.ui.shglevel.fragments.SHGListFragment

/**
 * Lists SHG rows with their upload status, member total and, depending on the user's role, either
 * livelihood or entitlement counts. Member and profile data are fetched through the fragment
 * during each bind.
 */
class SHGAdapter(
    val context: Activity,
    val list: List<Shglist>,
    var memIds: List<Int>,
    val userDetails: UserDetails,
    val callback: SHGListFragment,
    val memberListCallback: SHGListFragment,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<SHGAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var entProCount = 0
    var lhProCount = 0
    var formattedDate: String? = null
    var entCount = 0
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method must
     * update the contents of the [ViewHolder.itemView] to reflect
     * the item at the given position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shglist = list[position]


        // Rows are numbered from 1, so position 0 reads "1. <shgName>".
        holder.txt_shg?.text = "${position+1}. ${shglist.shgName}"


        shglist.dataStatus.let {

            // Only "submitted_to_vo" shows the upload icon and only "uploaded" shows the completed
            // icon. Any other status, or null, hides both.
            when (it) {
                "submitted_to_vo" -> {
                    holder.img_upload?.visibility = View.VISIBLE
                    holder.img_complete?.visibility = View.GONE
                }
                "uploaded" -> {
                    holder.img_complete?.visibility = View.VISIBLE
                    holder.img_upload?.visibility = View.GONE
                }
                else -> {
                    holder.img_upload?.visibility = View.GONE
                    holder.img_complete?.visibility = View.GONE
                }
            }
        }


        // The listener is read when the click happens, so a listener set after binding still
        // receives clicks. While it is null, clicks do nothing.
        holder.layout?.setOnClickListener { v: View? ->
            mListener?.onListItemSelected(R.id.layout, shglist)
        }
        holder.img_upload?.setOnClickListener { v: View? ->
            mListener?.onListItemSelected(R.id.img_upload, shglist)
        }

        val memberList: List<Members>? = shglist.shgId?.let { callback.getMembersList(it, context) }
        // The role must match this exact text. Any other role, including a differently cased one,
        // shows the entitlement layout instead of the livelihood one.
        if (userDetails.getCurrentRole().equals("SHG User CRP-Livelihood")){
            holder.layoutEnt?.visibility= View.GONE
            holder.layoutLh?.visibility= View.VISIBLE
            holder.txtLhProCount?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtLhProCount, shglist)
            }
            holder.txtLhCount?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtLhCount, shglist)
            }

            var lhProfiles: MutableList<SkillsMapping> = ArrayList()

            Log.d("MyAppCount", "lhProCount: ${lhProfiles.size} ${memberList?.size}")
            // A null memberList (no shgId) is treated like an empty list and just leaves the
            // count at 0.
            for (i in memberList.orEmpty().indices) {
                val mem: Members = memberList.orEmpty()[i]
                val profileData = callback.getSavedLHProCount(mem.id)
                Log.d("MyAppCount", "Listtt: $profileData")
                if (profileData != null) {
                    lhProfiles.add(profileData)
                }
            }
            val distinctLhProfiles = lhProfiles.distinctBy { it.remarks }

            Log.d("MyAppCount", "lhProCount: ${lhProfiles.size}")
            holder.txtLhProCount?.text = lhProfiles.size.toString()

            // These counters are shared adapter fields, so each bind overwrites the value set by
            // the previous row.
            lhProCount = 0
            Log.d("checkingSize","INSIDE ${shglist.shgId}")
            val memberListUpdated: List<Members>? =
                shglist.shgId?.let {
                    memberListCallback.getMemberListUpdated(
                        context,
                        it, userDetails,
                        memIds.joinToString(",")
                    )
                }
            Log.d("checkingSize","INSIDE ${memberListUpdated?.size}")
            // Both a null result (no shgId) and an empty list show "0".
            if (memberListUpdated?.isNotEmpty() == true) {
                holder.txtLhCount?.text = memberListUpdated.size.toString()
            } else {
                holder.txtLhCount?.text = "0"
            }





        }else{
            holder.layoutEnt?.visibility= View.VISIBLE
            holder.layoutLh?.visibility= View.GONE
            holder.txtEntProCount?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtEntProCount, shglist)
            }
            holder.txtEntCount?.setOnClickListener {
                mListener?.onListItemSelected(R.id.txtEntCount, shglist)
            }


            var memberProfiles: MutableList<BasicProfile> = ArrayList()
            // A null memberList is treated like an empty list here too.
            for (i in memberList.orEmpty().indices) {
                val mem: Members = memberList.orEmpty()[i]
                val profileData = callback.getSavedData(mem.id)
                if (profileData != null) {
                    memberProfiles.add(profileData)
                }
            }


            // Keeps one profile per memberId, the first one found. For example, profiles for
            // members 4, 4 and 9 count as 2.
            memberProfiles = memberProfiles.distinctBy { it.memberId }.toMutableList()

            entProCount = 0

            // A row without an shgId is looked up with -1 instead of being skipped.
            val edata = callback.getEntitleMentData(shglist.shgId ?: -1)
            val entitlements: List<Entitlements?>? = edata.first
            val enCount = edata.second
            holder.txtEntProCount?.text = memberProfiles.size.toString()
            // Only the count half of the pair is shown; the entitlement list itself is not
            // displayed here.
            holder.txtEntCount?.text = enCount.toString()
            Log.d("MyAppCount", "entProCount: ${memberProfiles.size} $enCount")


        }




        // When memberList is null, the text shown here is "null" rather than a number.
        val totalMembers: String = memberList?.size.toString() + ""
        holder.txttotalMem?.text = totalMembers + ""
        // Badge backgrounds are set on every bind for both layouts, whichever layout is visible.
        holder.txtEntProCount?.setBackgroundResource(R.drawable.ic_baseline_circle_blue)
        holder.txtEntCount?.setBackgroundResource(R.drawable.ic_baseline_circle_yellow)
        holder.txtLhProCount?.setBackgroundResource(R.drawable.ic_baseline_circle_blue)
        holder.txtLhCount?.setBackgroundResource(R.drawable.ic_baseline_circle_blue)




    }
    /**
     * Picks the badge colour by range: 25 or less is red, 26 to 75 is yellow, 76 to 99 is light
     * green, and exactly 100 is dark green. Values above 100 leave the current background
     * unchanged.
     */
    private fun setColorByPercentage(textView: TextView, percentage: Int) {
        when {
            percentage <= 25 -> textView.setBackgroundResource(R.drawable.ic_baseline_circle_red)
            percentage in 26..75 -> textView.setBackgroundResource(R.drawable.ic_baseline_circle_yellow)
            percentage in 76..99 -> textView.setBackgroundResource(R.drawable.ic_baseline_circle_light_green)
            percentage == 100 -> textView.setBackgroundResource(R.drawable.ic_baseline_circle_dark_green)
        }
    }


    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val convertView =
            LayoutInflater.from(context).inflate(R.layout.cell_shg, parent, false)
        return ViewHolder(convertView)
    }

    /**
     * Return the stable ID for the item at `position`. If [.hasStableIds]
     * would return false this method should return [.NO_ID]. The default implementation
     * of this method returns [.NO_ID].
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    override fun getItemId(position: Int): Long {
        // The id is the position itself, so it changes whenever rows are inserted or removed above
        // it.
        return position.toLong()
    }

    /**
     * Return the view type of the item at `position` for the purposes
     * of view recycling.
     *
     *
     * The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * `position`. Type codes need not be contiguous.
     */
    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only ever rebound to the same row and
        // every row inflates its own cell_shg view.
        return position
    }

    /**
     * Observes on the adapter's lifecycleOwner, so updates stop once that owner is destroyed. Each
     * new value rebinds every row.
     */
    fun observeEntProCount(entProCountLiveData: LiveData<Int>) {
        entProCountLiveData.observe(
            lifecycleOwner
        ) { entProCount ->
            this.entProCount = entProCount
            notifyDataSetChanged()

        }
    }

    /**
     * Every view is looked up as nullable, so the bind code skips any view missing from cell_shg
     * instead of failing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var layoutEnt: LinearLayoutCompat? = itemView.findViewById(R.id.layoutEnt)
        var layoutLh: LinearLayoutCompat? = itemView.findViewById(R.id.layoutLh)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var img_upload: ImageView? = itemView.findViewById(R.id.img_upload)
        var img_complete: ImageView? = itemView.findViewById(R.id.img_complete)
        var img_arrow: ImageView? = itemView.findViewById(R.id.img_arrow)
        var txtEntProCount: TextView? = itemView.findViewById(R.id.txtEntProCount)
        var txtEntCount: TextView? = itemView.findViewById(R.id.txtEntCount)
        var txtLhProCount: TextView? = itemView.findViewById(R.id.txtLhProCount)
        var txtLhCount: TextView? = itemView.findViewById(R.id.txtLhCount)
        var txttotalMem: TextView? = itemView.findViewById(R.id.txtMemberCount)
    }

}
