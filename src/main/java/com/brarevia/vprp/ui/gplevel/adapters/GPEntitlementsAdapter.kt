/*
 * Shows entitlements in a RecyclerView as two sections, each under a header row, and gives every
 * entitlement row a running serial number, a request count and a preview icon. The init block
 * flattens the entitlements once into finalList, and the view-type, creation and binding methods
 * all read that list by position. Header rows get HeaderViewHolder and entitlement rows get
 * ItemViewHolder. Call setListener before rows are created, because each ItemViewHolder keeps the
 * listener it was built with. Preview clicks pass the entitlement to the selection listener and
 * the row's request text to AdapterListener.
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
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import unnamed.AppConstants
import unnamed.VprpPreference

class GPEntitlementsAdapter(
    val context: Activity,
    val list: List<Entitlements>,
    private val mAdapterListener: AdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only in init, so later changes to list do not show here. Each section is a Header
     * followed by its Item rows.
     */
    private val finalList: MutableList<ListItem> = mutableListOf()
    var mListener: OnListItemSelectListener? = null

    companion object {
        private const val VIEW_TYPE_RANK = 1
        private const val VIEW_TYPE_NON_RANK = 2
    }

    init {

        // Example: with two ranked and one unranked entitlement, finalList becomes Header, Item,
        // Item, Header, Item, five rows in all.
        val rankedEntitlements = AppConstants.getRankedEntList(list)
        val nonRankedEntitlements = AppConstants.getUnRankedEntList(list)

        // Add the header for ranked schemes
        finalList.add(ListItem.Header("Ranked Schemes"))

        // Add ranked schemes to the finalList
        finalList.addAll(rankedEntitlements.map { ListItem.Item(it) })

        // Add the header for non-ranked schemes
        finalList.add(ListItem.Header("Non Ranked Schemes"))

        // Add non-ranked schemes to the finalList
        finalList.addAll(nonRankedEntitlements.map { ListItem.Item(it) })

    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }


    /**
     * Header rows report VIEW_TYPE_RANK and entitlement rows report VIEW_TYPE_NON_RANK, whatever
     * their ranking. onCreateViewHolder and the casts in onBindViewHolder depend on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return when (finalList[position]) {
            is ListItem.Header -> VIEW_TYPE_RANK
            is ListItem.Item -> VIEW_TYPE_NON_RANK
        }
    }

    override fun getItemCount(): Int = finalList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = finalList[position]) {
            is ListItem.Header -> (holder as HeaderViewHolder).bind(item.title)
            is ListItem.Item -> {

                // Counts only Item entries before this position, so headers are skipped and
                // numbering runs on across both sections. In the five-row example, position 4 has
                // two items before it and is numbered 3.
                val itemNumber =
                    finalList.subList(0, position).count { it is ListItem.Item } + 1
                (holder as ItemViewHolder).bind(item.entitlement, itemNumber)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_RANK -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view)
            }

            VIEW_TYPE_NON_RANK -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.cell_gp_entitlements, parent, false)
                // The listener is captured here, so setListener calls made after this do not reach
                // holders that already exist.
                ItemViewHolder(view, parent.context, mListener, mAdapterListener)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }


    class ItemViewHolder(
        itemView: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?,
        private val mAdapterListener: AdapterListener,
    ) : RecyclerView.ViewHolder(itemView) {

        lateinit var layout: ConstraintLayout
        lateinit var txt_slNo: TextView
        lateinit var txt_noOfReqs: TextView
        lateinit var txt_scheme: TextView
        lateinit var img_preview: ImageView

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_slNo = itemView.findViewById(R.id.txt_slNo)
            txt_noOfReqs = itemView.findViewById(R.id.txt_mem_count)
            txt_scheme = itemView.findViewById(R.id.txt_entitlement)
            img_preview = itemView.findViewById(R.id.img_preview)
        }

        /**
         * Reads gp_num from preferences and the user_details JSON, then asks the DAO for the
         * validated application count and the total count for this entitlement. It returns true
         * only when both counts exist and validated is at least total. Example: 5 of 5 gives true,
         * 4 of 5 gives false, and a non-numeric gp_num leaves both counts null, which gives false.
         */
        fun isValidated(context: Activity, entId: Int): Boolean {
            val gpNum = VprpPreference.instance?.getString(context, "gp_num")
            val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            val sharedPref = PrefUtil(WeakReference(context)).sharedPref
            val string = sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(string, UserDetails::class.java)
            val appCount = gpNum?.toIntOrNull()?.let {
                entitlementApplicationRankingDao.getValidatedGpApplCountByEntId(
                    context, userDetails!!, it, entId
                )
            }
            Log.d("validatedCountEn", appCount.toString())
            val totalCount = userDetails?.let { userDetails ->
                val gpNumInt = gpNum?.toIntOrNull()
                gpNumInt?.let {
                    entitlementApplicationRankingDao.getValidatedGpApplTotalCount(
                        context, userDetails, it, entId
                    )
                }
            }

            return (totalCount != null && appCount != null && appCount >= totalCount).also {
                Log.d("validatedEn", it.toString())
            }

        }

        fun bind(entitlement: Entitlements, itemPosition: Int) {
            // itemPosition is already 1-based, so the first entitlement shows "1. ".
            val count = itemPosition.toString() + ". "
            txt_slNo.text = count
            txt_scheme.text = entitlement.entName
            txt_noOfReqs.text = entitlement.noOfRequestsInGp.toString() + " Requests"

            // mc_count is compared as a string, not a number. "5" and "10" sort after "0" and take
            // the first branch; "0" and "-1" do not.
            val mcCount = VprpPreference.instance?.getString(context, "mc_count")
            // When mc_count is absent, the preview icon is left unchanged and gets no click
            // handler in this bind.
            if (mcCount != null) {
                if (mcCount.compareTo("0") > 0) {

                    // The icon image is not changed in this branch; only the click handler is set.
                    img_preview.setOnClickListener {

                        mListener?.onListItemSelected(R.id.img_preview, entitlement)
                        mAdapterListener.onItemDataChanged(txt_noOfReqs.text.toString())
                    }

                } else if (entitlement.noOfRequestsInGp ?: 0 > 0) {

                    // Without a parsable id the entitlement is shown as pending
                    val validated = entitlement.id?.toIntOrNull()?.let { entId ->
                        isValidated(context as Activity, entId)
                    } == true
                    // Shows the group icon when all applications are validated, otherwise the
                    // pending icon.
                    img_preview.setImageDrawable(
                        if (validated)
                            context.resources.getDrawable(R.drawable.group)
                        else
                            context.resources.getDrawable(R.drawable.pending_icon)
                    )
                    img_preview.setOnClickListener {

                        mListener?.onListItemSelected(R.id.img_preview, entitlement)
                        mAdapterListener.onItemDataChanged(txt_noOfReqs.text.toString())
                    }

                } else {
                    // With no requests, the icon is cleared but the preview stays clickable.
                    img_preview.setImageDrawable(null)
                    img_preview.setOnClickListener {

                        mListener?.onListItemSelected(R.id.img_preview, entitlement)
                        mAdapterListener.onItemDataChanged(txt_noOfReqs.text.toString())
                    }
                }
            }

            // Clicking the row reports R.id.layout and, unlike a preview click, does not call
            // AdapterListener.
            layout.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, entitlement)
            }
        }
    }

    /**
     * Binds a section title to a row inflated from cell_header_entitlements.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)

        fun bind(title: String) {
            headerTitle.text = title
        }
    }

}
