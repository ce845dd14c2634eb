/*
 * Shows entitlements in a RecyclerView as two sections, ranked then unranked, each led by a header
 * row. The combined row list is built once at construction from the supplied list. getItemViewType
 * maps each row to a view type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills in the title or the entitlement. Entitlement rows report taps to the
 * listener, which each ItemViewHolder captures when it is created, so setListener must be called
 * before the rows are first laid out.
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
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.gplevel.adapters.ListItem
import java.lang.ref.WeakReference
import unnamed.AppConstants
import unnamed.VprpPreference

class VOEntitlementsAdapter(
    val context: Activity,
    val list: List<Entitlements>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only inside onCreateViewHolder, so replacing it later does not reach holders that
     * already exist.
     */
    var mListener: OnListItemSelectListener? = null

    // Define the view types as constants
    companion object {
        /**
         * Header rows use VIEW_TYPE_RANK and entitlement rows use VIEW_TYPE_NON_RANK;
         * getItemViewType and onCreateViewHolder must agree on this mapping.
         */
        private const val VIEW_TYPE_NON_RANK = 2
        private const val VIEW_TYPE_RANK = 1

    }



    // Combine ranked and unranked schemes with headers
    private val finalList: List<ListItem> = run {
        val rankedEntitlementsList = AppConstants.getRankedEntList(list)
        val unRankedEntitlementsList = AppConstants.getUnRankedEntList(list)

        // Both headers are always added, even when a section is empty, so the item count is ranked
        // plus unranked plus two.
        buildList {
            // Add ranked schemes
            add(ListItem.Header("Ranked Schemes"))
            addAll(rankedEntitlementsList.map { ListItem.Item(it) })

            // Add unranked schemes
            add(ListItem.Header("Non Ranked Schemes"))
            addAll(unRankedEntitlementsList.map { ListItem.Item(it) })
        }
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    // Binding the data to view holder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val listItem = finalList[position]) {
            is ListItem.Header -> (holder as HeaderViewHolder).bind(listItem.title)
            is ListItem.Item -> {
                // The serial number is the count of entitlement rows before this position, plus
                // one, so numbering runs on across both sections. For example, with two ranked
                // items, position 4 (the first unranked item) has two items before it and shows 3.
                val actualPosition = finalList
                    .subList(0, position)
                    .count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(listItem.entitlement, actualPosition)
            }
        }
    }

    // Creating view holder for header and item views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_RANK -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_NON_RANK -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cell_entitlements, parent, false)
                ItemViewHolder(itemView, parent.context, mListener)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    override fun getItemCount(): Int = finalList.size

    override fun getItemViewType(position: Int): Int {
        return when (finalList[position]) {
            is ListItem.Header -> VIEW_TYPE_RANK
            is ListItem.Item -> VIEW_TYPE_NON_RANK
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)

        fun bind(title: String) {
            headerTitle.text = title
        }
    }

    // ViewHolder class for displaying each entitlement item
    class ItemViewHolder(
        view: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?
    ) : RecyclerView.ViewHolder(view) {

        var layout: ConstraintLayout = view.findViewById(R.id.layout)
        var img_preview: ImageView = view.findViewById(R.id.img_preview)
        var txt_slNo: TextView = view.findViewById(R.id.txt_slNo)
        var txt_entitlement: TextView = view.findViewById(R.id.txt_entitlement)
        var txt_memCount: TextView = view.findViewById(R.id.txt_mem_count)
        var img_add: ConstraintLayout = view.findViewById(R.id.img_add)

        init {

            layout = itemView.findViewById(R.id.layout)
            txt_slNo = itemView.findViewById(R.id.txt_slNo)
            txt_entitlement = itemView.findViewById(R.id.txt_entitlement)
            img_add = itemView.findViewById(R.id.img_add)
            img_preview = itemView.findViewById(R.id.img_preview)
            txt_memCount = itemView.findViewById(R.id.txt_mem_count)
        }


        // True when the validated application count for the entitlement has reached the total count
        fun isValidated(context:Activity,entId:Int): Boolean {
            var entCount: Int? = null
            var valCount: Int? = null

            val voId: String? = VprpPreference.getInstance()?.getString(context, "vo_num")
            val appDao = EntitlementApplicationRankingDao()
            val prefUtil = PrefUtil(WeakReference<Context?>(context))
            val gson =
                GsonBuilder().create() // Builds a GSON object
            // Throws NullPointerException if PrefUtil returns no SharedPreferences.
            val sharedPref = prefUtil.getSharedPref()!! // shared pref obj
            val userDetailsJson =
                sharedPref.getString("user_details", null)
            // A missing "user_details" string makes Gson return null, which skips both queries
            // below.
            val userDetails: UserDetails? = gson.fromJson(userDetailsJson, UserDetails::class.java)
            if(userDetails != null && voId != null) {
                entCount = voId.toIntOrNull()?.let { appDao.getValidatedVoApplCountByEntId(context,userDetails, it,entId) }

            }
            if(voId != null && userDetails != null){
                valCount = voId.toIntOrNull()?.let { appDao.getValidatedVoApplTotalCount(context,userDetails,it,entId) }
            }


            // Null counts become 0. For example, 3 against 5 gives false, and 5 against 5 gives
            // true.
            val check: Boolean = (entCount ?: 0) >= (valCount ?: 0)

            return check

        }

        /**
         * itemPosition is the running serial number computed in onBindViewHolder, not the adapter
         * position.
         */
        fun bind(entitlement: Entitlements, itemPosition: Int) {
            txt_slNo.text = "$itemPosition. "
            txt_entitlement.text = entitlement.entName
            txt_memCount.text = entitlement.noOfRequestsInVo.toString() + " Requests"
            // When "gp_count" is absent, neither the preview nor the add button gets a click
            // handler on this bind.
            val gpCount: String? = VprpPreference.getInstance()?.getString(context, "gp_count")
            gpCount?.let {
                // This is a string comparison, not a numeric one: "0" fails it, while "5" and "10"
                // both pass. When it passes, the preview image is left unchanged and only gets a
                // click handler.
                if (gpCount.compareTo("0") > 0) {
                    img_preview.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_preview, entitlement)
                    }
                } else {
                    img_add.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_add, entitlement)
                    }
                    when {

                        // Throws NullPointerException if noOfRequestsInVo is null. With zero
                        // requests the preview image is cleared and given no new click handler.
                        entitlement.noOfRequestsInVo!! > 0 -> {
                            when {
                                // A null id makes this false, so the pending icon is shown. The
                                // check runs database queries on every bind of such a row.
                                entitlement.id?.let { isValidated(context as Activity, it.toInt()) } == true -> {
                                    img_preview.setImageDrawable(
                                        context.getResources().getDrawable(
                                            R.drawable.group
                                        )
                                    )

                                }

                                else -> img_preview.setImageDrawable(
                                    context.getResources().getDrawable(
                                        R.drawable.pending_icon
                                    )
                                )
                            }
                            img_preview.setOnClickListener {
                                mListener?.onListItemSelected(R.id.img_preview, entitlement)
                            }
                        }

                        else -> img_preview.setImageDrawable(null)
                    }
                }
            }

            // The whole row reports taps with the layout's id, whatever the branches above
            // decided.
            layout.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, entitlement)
            }
        }
    }
}
