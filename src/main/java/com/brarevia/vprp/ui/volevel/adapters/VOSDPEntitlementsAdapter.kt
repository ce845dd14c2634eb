/*
 * Shows each entitlement as a row with its name and request count, and passes taps to the listener
 * given through setListener along with the tapped view's id and the Entitlements item. What a row
 * allows depends on the "gp_count" preference, which is read on every bind. Above "0", only the
 * preview icon is clickable. Otherwise the whole row is clickable, and for rows with requests the
 * preview icon shows whether isValidated finds the validated count has reached the total.
 * isValidated reads "vo_num" and the stored user details and asks EntitlementApplicationRankingDao
 * for two counts on each call, so binding such a row repeats this lookup.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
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

import unnamed.VprpPreference

class VOSDPEntitlementsAdapter(val context: Activity, val list: List<Entitlements>) :
    RecyclerView.Adapter<VOSDPEntitlementsAdapter.ViewHolder>() {

    /**
     * Null until setListener is called, so taps before then do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val obj = list[position]

        holder.txt_entitlement?.text = obj.entName
        holder.txt_memCount?.text = "${obj.noOfRequestsInVo} Requests"


        // gp_count is compared as a string, character by character, so "3" and "12" both sort
        // after "0" while "0" itself goes to the else branch. A null value skips all listener and
        // icon setup for this bind.
        val vprpPreference = VprpPreference.getInstance()
        val status = vprpPreference?.getString(context, "gp_count")

        if (status != null) {
            if (status.compareTo("0") > 0) {

                holder.img_preview?.setOnClickListener {
                    this@VOSDPEntitlementsAdapter.mListener?.onListItemSelected(R.id.img_preview, obj)
                }
            } else {

                holder.layout?.setOnClickListener {
                    this@VOSDPEntitlementsAdapter.mListener?.onListItemSelected(R.id.layout, obj)
                }

                // A null request count is treated as zero, so rows without requests show the
                // layout's default preview icon and no preview click.
                if ((obj.noOfRequestsInVo ?: 0) > 0) {

                    // A null id skips isValidated and shows the pending icon. The group icon means
                    // the validated count has reached the total.
                    if (obj.id?.let { isValidated(context, it.toInt()) } == true) {
                        holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.group))
                    } else {
                        holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.pending_icon))
                    }

                    holder.img_preview?.setOnClickListener {
                        this@VOSDPEntitlementsAdapter.mListener?.onListItemSelected(R.id.img_preview, obj)
                    }
                } else {
                    // Restores the icon captured when the holder was created and drops any
                    // listener, so a recycled row does not keep the previous row's icon or tap
                    // action.
                    holder.img_preview?.setImageDrawable(holder.defaultPreview)
                    holder.img_preview?.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.cell_sdp_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_entitlement: TextView? = itemView.findViewById(R.id.txt_entitlement)
        var img_preview: ImageView? = itemView.findViewById(R.id.img_preview)
        /**
         * Read once at construction, before any bind replaces the drawable, so it holds the
         * layout's own preview image.
         */
        val defaultPreview = img_preview?.drawable
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)
    }

    /**
     * Returns true when the validated application count for this entitlement is at least the total
     * count. If "vo_num" is missing or not a number, or the stored user details are missing, both
     * counts fall back to 0, so 0 >= 0 returns true.
     */
    fun isValidated(context: Activity, entId: Int): Boolean {
        val vprpPreference = VprpPreference.getInstance()
        val voNum = vprpPreference?.getString(context, "vo_num")?.toIntOrNull()
        val dao = EntitlementApplicationRankingDao()
        // The !! throws if PrefUtil yields no shared preferences.
        val prefUtil = PrefUtil(WeakReference(context)).sharedPref!!
        val detailString = prefUtil.getString("user_details", null)
        // Gson returns null for a null JSON string, which is how missing user details reach the
        // fallback.
        val userDetails = GsonBuilder().create().fromJson(detailString, UserDetails::class.java)
        var validatedApplCount: Int? = null
        if (userDetails != null && voNum != null) {
            validatedApplCount = dao.getValidatedVoApplCountByEntId(context, userDetails, voNum, entId)
        }
        var applicationCount: Int? = null
        if (userDetails != null && voNum != null) {
            applicationCount = dao.getValidatedVoApplTotalCount(context, userDetails, voNum, entId)
        }

        // Example: 3 validated of 3 gives true and the group icon; 2 of 3 gives false and the
        // pending icon.
        return (validatedApplCount ?: 0) >= (applicationCount ?: 0)

    }
}
