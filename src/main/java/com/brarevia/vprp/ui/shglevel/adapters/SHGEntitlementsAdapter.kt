/*
 * Binds a list of entitlements to cell_entitlements rows. Each row shows a serial number, the
 * entitlement name, a member count, and add and preview icons whose look and clickability depend
 * on stored preferences and local database counts. Clicks are handed to mListener with a view id
 * and the item, so setListener must be called before any click; every handler dereferences the
 * listener with !!. Each bind reads shg_num and the JSON user_details from preferences and queries
 * the DAOs through getEntAppl and, when applications exist, isValidated.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import com.brarevia.vprp.interfaces.OnListItemSelectListener
import unnamed.VprpPreference

class SHGEntitlementsAdapter(val context: Activity, val list: List<Entitlements>) :
    RecyclerView.Adapter<SHGEntitlementsAdapter.ViewHolder>() {
    /**
     * Receives (view id, Entitlements) pairs from every clickable part of a row; if it is still
     * null, a click throws.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.cell_entitlements, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]



        // Serial numbers are 1-based: position 0 shows "1. ".
        holder.txt_slNo!!.text = "${position + 1}. "
        holder.txt_entitlement!!.text = item.entName
        // item.id must be non-null and convertible to Int; status 2 is forwarded through
        // getEntAppl to the application DAO.
        val entAppList = getEntAppl(item.id!!.toInt(), 2)
        // The count adds the item's applCount to the number of locally stored applications with
        // status 2. For example, applCount 4 plus 2 local rows shows 6.
        val mCount = item.applCount!! + entAppList!!.size

        holder.txt_memCount!!.text = "$mCount"

        // While vo_count is above zero adding is disabled and only the preview stays clickable
        val voCount = VprpPreference.getInstance()!!.getString(context, "vo_count")!!


        // This compares strings, not numbers: "0" or an empty value keeps adding enabled, while
        // "3" disables it.
        if (voCount > "0") {
            holder.img_add!!.setImageDrawable(context.resources.getDrawable(R.drawable.add_grey))
            holder.img_preview!!.setImageDrawable(context.resources.getDrawable(R.drawable.rank_grey))
            holder.img_preview!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.img_preview, item)
            }
        } else {
            holder.img_add!!.setImageDrawable(context.resources.getDrawable(R.drawable.add))
            holder.img_add!!.setOnClickListener {
                mListener!!.onListItemSelected(R.id.img_add, item)
            }


            // The preview only gets a click handler when the entitlement has applications; its
            // colour then reports whether ranking validation has caught up.
            if (item.applCount!! > 0) {
                if (isValidated(context, item.id!!.toInt())) {

                    holder.img_preview!!.setImageDrawable(context.resources.getDrawable(R.drawable.rank_green))
                } else {
                    holder.img_preview!!.setImageDrawable(context.resources.getDrawable(R.drawable.rank_yellow))
                }

                holder.img_preview!!.setOnClickListener {
                    mListener!!.onListItemSelected(R.id.img_preview, item)
                }
            } else {
                holder.img_preview!!.setImageDrawable(context.resources.getDrawable(R.drawable.rank_grey))
                // Clears any listener left from an earlier binding, since rows are recycled.
                holder.img_preview!!.setOnClickListener(null)
            }

        }

        // The whole row stays clickable whatever vo_count holds.
        holder.layout!!.setOnClickListener {
            mListener!!.onListItemSelected(R.id.layout, item)
        }
    }


    /**
     * Looks up each child view once per inflated row so that binds reuse them; a field is null if
     * the layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_entitlement: TextView? = itemView.findViewById(R.id.txt_entitlement)
        var img_add: ImageView? = itemView.findViewById(R.id.img_add)
        var img_preview: ImageView? = itemView.findViewById(R.id.img_preview)
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)

    }

    /**
     * Returns true once the validated application count for entId in the current SHG reaches the
     * total. For example, 3 of 3 gives true (green icon), 2 of 3 gives false (yellow), and a total
     * of 0 also gives true. It throws if shg_num or user_details is missing from preferences.
     */
    fun isValidated(context: Activity, entId: Int): Boolean {
        val shgId = VprpPreference.getInstance()!!
            .getString(context, "shg_num")
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val pref =
            PrefUtil(WeakReference(context))
        val userDetails =
            GsonBuilder().create().fromJson(
                pref.sharedPref!!.getString(
                    "user_details",
                    null
                ), UserDetails::class.java
            )

        val validated = entitlementApplicationRankingDao.getValidatedShgApplCountByEntId(
            context,
            userDetails!!,
            shgId!!.toInt(),
            entId
        )

        val total = entitlementApplicationRankingDao.getValidatedShgTotalCountByEntId(
            context,
            userDetails,
            shgId.toInt(),
            entId
        )

        if (validated >= total)
            return true

        return false
    }

    // Loads the members of the given SHG from the local DB
    private fun getMembersList(shgId: Int, context: Context): List<Members> {
        val dao = ShgDao()
        val pref =
            PrefUtil(WeakReference(context))
        val userDetails =
            GsonBuilder().create().fromJson(
                pref.sharedPref!!.getString(
                    "user_details",
                    null
                ), UserDetails::class.java
            )

        // A missing user_details entry parses to null, so the !! throws before the DAO is reached.
        return dao.getMemberList(context, shgId, userDetails!!)
    }

    /**
     * Fetches applications for entId in the SHG stored under shg_num with the given status, using
     * the parsed user_details. The fixed 0 is passed through unchanged, and onBindViewHolder
     * treats the result as non-null.
     */
    private fun getEntAppl(entId: Int, entApplicationStatus: Int): List<EntitlementApplication>? {
        val shgId = VprpPreference.getInstance()!!
            .getString(context, "shg_num")

        return EntitlementApplicationDao().getEntitlementApplicationFromMember(
            context,
            GsonBuilder().create().fromJson(
                PrefUtil(WeakReference(context)).sharedPref!!.getString(
                    "user_details",
                    null
                ), UserDetails::class.java
            )!!, entId, shgId!!.toInt(), 0, entApplicationStatus
        )
    }


}
