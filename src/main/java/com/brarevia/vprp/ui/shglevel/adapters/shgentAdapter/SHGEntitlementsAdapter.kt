/*
 * Shows a list of entitlements in a RecyclerView as two sections, ranked and non-ranked, each
 * opened by a header row. The constructor splits the input through AppConstants helpers into one
 * flat finalList of ListItem headers and items. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all index that same list, so it decides both each row's kind and its data. Item
 * rows show a serial number, the entitlement name and a member count looked up on every bind.
 * Their icons and click handlers depend on the stored vo_count, and clicks are passed to
 * OnListItemSelectListener with the id of the tapped view.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgentAdapter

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
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.VprpPreference

class SHGEntitlementsAdapter(val context: Activity, val list: List<Entitlements>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var formattedDate: String? = null

    /**
     * Each ItemViewHolder copies this listener when it is created, so a listener set after holders
     * exist reaches only holders created later.
     */
    var mListener: OnListItemSelectListener? = null
    /**
     * Built once in init from list, so later changes to that list do not show until a new adapter
     * is made.
     */
    private val finalList: List<ListItem>
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    init {
        val rankedList = AppConstants.getRankedEntList(list)
        val nonRankingList = AppConstants.getUnRankedEntList(list)
        Log.d("nonRankingList", nonRankingList.joinToString(", ") { it.sno ?: "" })
        // Both headers are added even when their section is empty; for example, 2 ranked and 1
        // non-ranked entitlement give 5 rows: header, item, item, header, item.
        finalList = mutableListOf<ListItem>().apply {
            add(ListItem.Header("Ranked Schemes"))
            rankedList.forEach { add(ListItem.Item(it)) }
            add(ListItem.Header("Non Ranked Schemes"))
            nonRankingList.forEach { add(ListItem.Item(it)) }
        }
        Log.d("finalList", finalList.joinToString(", ") { it.toString() })
    }
    companion object {
        private const val VIEW_TYPE_RANK = 1
        private const val VIEW_TYPE_NON_RANK = 2
    }
    /**
     * Holds one entitlement row and resolves its member count and validation state from
     * preferences, the offline DAOs and SHGListMediator each time it binds.
     */
    class ItemViewHolder(
        view: View,
        private val context: Context,
        private val mListener: OnListItemSelectListener?
    ) : RecyclerView.ViewHolder(view) {
        var layout : ConstraintLayout = view.findViewById(R.id.layout)
        var img_preview : ImageView = view.findViewById(R.id.img_preview)
        var img_add : ConstraintLayout = view.findViewById(R.id.img_add)
        var txt_slNo : TextView = view.findViewById(R.id.txt_slNo)
        var txt_entitlement : TextView = view.findViewById(R.id.txt_entitlement)
        var txt_memCount : TextView = view.findViewById(R.id.txt_mem_count)
        init {
            layout = itemView.findViewById(R.id.layout)
            txt_slNo = itemView.findViewById(R.id.txt_slNo)
            txt_entitlement = itemView.findViewById(R.id.txt_entitlement)
            img_add = itemView.findViewById(R.id.img_add)
            img_preview = itemView.findViewById(R.id.img_preview)
            txt_memCount = itemView.findViewById(R.id.txt_mem_count)
        }

        /**
         * Reads the SHG number and the user details JSON from preferences, then asks the ranking
         * DAO for the validated and total application counts of this entitlement. A missing value
         * counts as 0, so validated 3 against total 5 gives false, and two missing counts give
         * true.
         */
        fun isValidated(context: Activity, entId: Int): Boolean {
            val shgNumber = VprpPreference.getInstance()?.getString(context, "shg_num")
            val entitlementRankingDao = EntitlementApplicationRankingDao()
            var totalCount: Int? = null
            val prefUtil = PrefUtil(WeakReference(context))
            val editor = prefUtil.getSharedPref()!!
            val userDetailString = editor.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetail = gson.fromJson(userDetailString, UserDetails::class.java)
            val validatedCount = if (userDetail != null && shgNumber != null) {
                // A non-numeric SHG number skips the query and leaves the validated count null.
                val shgBankAccountId = shgNumber.toIntOrNull()
                if (shgBankAccountId != null) {
                    entitlementRankingDao.getValidatedShgApplCountByEntId(context, userDetail,
                        shgBankAccountId, entId)
                } else null
            } else null
            if (userDetail != null && shgNumber != null) {
                val shgBankAccountId = shgNumber.toIntOrNull()
                if (shgBankAccountId != null) {
                    totalCount =  entitlementRankingDao.getValidatedShgTotalCountByEntId(context, userDetail, shgBankAccountId, entId)
                }
            }
            return (validatedCount ?: 0) >= (totalCount ?: 0)
        }

        /**
         * Gathers the SHG number, the stored user details and the held download response, and
         * passes them with the entitlement id and status to SHGListMediator, whose result may be
         * null.
         */
        private fun getEntAppl(entitlementId : Int, status : Int): Int? {
            val shgNumber = VprpPreference.getInstance()?.getString(context, "shg_num")
            val applDao = EntitlementApplicationDao()
            val prefUtil = PrefUtil(WeakReference(context))
            val editor = prefUtil.getSharedPref()!!
            val userDetailString = editor.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetail = gson.fromJson(userDetailString, UserDetails::class.java)
            val storedDownloadResponse = DownloadHolder.getDownloadResponse()
            val applCount = SHGListMediator().getEntAppl(entitlementId,shgNumber?.toIntOrNull(),userDetail,status,context,storedDownloadResponse)
            Log.d("Appll","${applCount} $entitlementId $status $shgNumber")
            return applCount
        }
        /**
         * itemPosition is the 1-based serial number among item rows, worked out by
         * onBindViewHolder.
         */
        fun bind(entitlement: Entitlements, itemPosition: Int) {
            txt_slNo.text = "$itemPosition. "
            txt_entitlement.text = (entitlement.entName)
            // Queries the application count with status 1 on every bind; a missing or non-numeric
            // id leaves the interpolated value null.
            txt_memCount.text = "${entitlement.id?.toIntOrNull()?.let { getEntAppl(it,1) }} Members"
            val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
            if (voCount != null) {
                // Compares the stored value as a string. When this branch applies, add taps are
                // cleared and preview taps are forwarded, but the preview image is not changed.
                if (voCount > "0"){
                    img_add.setOnClickListener(null)
                    img_preview.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_preview, entitlement)
                    }
                } else {
                    img_add.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_add, entitlement)
                    }
                    // Only entitlements with a positive applCount get a preview icon, and the icon
                    // depends on isValidated: group when validated, pending otherwise.
                    if ((entitlement.applCount ?: 0)>0) {
                        val eligibility =
                            entitlement.id?.toIntOrNull()?.let { isValidated(context as Activity, it) }
                                ?: false
                        if (eligibility){
                            img_preview.setImageDrawable(context.resources.getDrawable(R.drawable.group))
                        }else{
                            img_preview.setImageDrawable(context.resources.getDrawable(R.drawable.pending_icon))
                        }
                        // Rows with no applications get no preview click listener; the else
                        // branch clears one left from a previous row.
                        img_preview.setOnClickListener {
                            mListener?.onListItemSelected(R.id.img_preview, entitlement)
                        }
                    } else {
                        img_preview.setImageDrawable(null)
                        img_preview.setOnClickListener(null)
                    }
                }
            }

            // The row's layout click listener is set whatever vo_count holds.
            layout.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, entitlement)
            }
        }
    }
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerTitle: TextView = itemView.findViewById(R.id.header_title)

        fun bind(title: String) {
            headerTitle.text = title
        }
    }
    /**
     * Headers use VIEW_TYPE_RANK and items use VIEW_TYPE_NON_RANK, whichever section they sit in;
     * onCreateViewHolder relies on this same mapping to choose the layout.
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
            is ListItem.Header -> {
                val holder = holder as HeaderViewHolder
                holder.bind(item.title)
            }
            is ListItem.Item -> {
                // Serial number counts only entitlement rows, skipping headers
                var entIndex = 1
                // For finalList [header, item, item, header, item], position 4 counts 2 items
                // before it, so the row is numbered 3.
                entIndex += finalList.subList(0, position).count { it is ListItem.Item }
                // The cast holds because onCreateViewHolder creates an ItemViewHolder for the view
                // type that getItemViewType gives item rows.
                val holder = holder as ItemViewHolder
                holder.bind(item.entitlement,entIndex)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType:  Int): RecyclerView.ViewHolder {
        // Header rows inflate the header cell and item rows inflate the entitlement cell; the item
        // holder gets the listener current at this moment.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_RANK -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_header_entitlements, parent, false)
                HeaderViewHolder(view)
            }
            VIEW_TYPE_NON_RANK -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_entitlements, parent, false)
                ItemViewHolder(view, parent.context, mListener)
            }
            else -> {
                // Only reached if getItemViewType returns a type not handled above.
                throw IllegalArgumentException("Invalid view type")
            }
        }
        return holder
    }
}
