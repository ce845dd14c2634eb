/*
 * Shows entitlement schemes in a RecyclerView, each row with serial number, name and request
 * count. Rows are bound from a copy of the list sorted by numeric serial number. The stored
 * "mc_count" preference decides whether a row's icon reflects validation status and which view
 * forwards clicks. Clicks reach the listener from setListener together with the row's entitlement
 * and the tapped view's id, and the validation check combines the "gp_num" preference, the stored
 * user details JSON and counts from EntitlementApplicationRankingDao.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class GPSDPListAdapter(val context: Activity, val list: List<Entitlements>) : RecyclerView.Adapter<GPSDPListAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is sorted again on every bind and position indexes that sorted copy, not list
        // itself; sno values that do not parse as integers sort as null, ahead of all numbered
        // ones, so sno "x", "10", "2" bind as x, 2, 10.
        val item = list.sortedBy { it.sno?.toIntOrNull() }.get(position)
        holder.txt_slNo?.setText(item.sno)
        holder.txt_scheme?.setText(item.entName)
        holder.txt_noOfReqs?.setText("${item.noOfRequestsInGp} Requests")

        // When "mc_count" is not stored, everything below is skipped and the row's icon and click
        // listeners stay as they were.
        VprpPreference.getInstance()?.getString(context, "mc_count")?.let {
            val mcCount: String = it
            // This is a string comparison, not a numeric one: "0" takes this branch, while "3" or
            // "12" sort after "0" and take the else branch.
            if (mcCount.compareTo("0") <= 0) {
                val noOfRequestsInGp = item.noOfRequestsInGp
                if (noOfRequestsInGp!! > 0) {
                    // An id that is not an integer counts as not validated and shows the pending
                    // icon.
                    if (item.id?.toIntOrNull()?.let { isValidated(context, it) } == true) {
                        holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.group))
                    }else{
                        holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.pending_icon))
                    }
                    holder.layout?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            mListener?.onListItemSelected(R.id.layout,item)
                        }
                    })
                } else {
                    // Clears a listener the recycled holder may carry from an earlier row, so only
                    // the preview icon reacts here.
                    holder.layout?.setOnClickListener(null)
                    holder.img_preview?.setImageDrawable(holder.defaultPreview)
                    holder.img_preview?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            mListener?.onListItemSelected(R.id.img_preview,item)
                        }
                    })
                }
            } else {

                holder.layout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        mListener?.onListItemSelected(R.id.layout,item)
                    }
                })


            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.cell_gp_sdp_list_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = null
        var txt_slNo: TextView? = null
        var txt_scheme: TextView? = null
        var img_preview: ImageView? = null
        var txt_noOfReqs: TextView? = null

        init {

            layout = itemView.findViewById(R.id.layout) as ConstraintLayout?
            txt_slNo = itemView.findViewById<View>(R.id.txt_slNo) as TextView?
            txt_scheme = itemView.findViewById<View>(R.id.txt_scheme) as TextView?
            img_preview = itemView.findViewById<View>(R.id.img_preview) as ImageView?
            txt_noOfReqs = itemView.findViewById<View>(R.id.txt_noOfReqs) as TextView?
        }

        /**
         * Declared after the init block so it runs once img_preview is found; it keeps the
         * layout's original drawable to restore on rows with no requests.
         */
        val defaultPreview = img_preview?.drawable
    }

    /**
     * True only when both counts exist and the validated count reaches the total, e.g. 3 of 3
     * gives true and 2 of 3 gives false; a missing or non-numeric gp_num, or null user details,
     * gives false.
     */
    fun isValidated(context: Activity, entId: Int): Boolean {
        var gpNum = VprpPreference.getInstance()?.getString(context, "gp_num")
        val dao: EntitlementApplicationRankingDao= EntitlementApplicationRankingDao()

        val prefUtil: PrefUtil = PrefUtil(WeakReference<Context?>(context))
        // getSharedPref() must not return null or the !! throws; a missing "user_details" key
        // gives null, which Gson turns into null userDetails.
        val user = prefUtil.getSharedPref()!!.getString("user_details", null)

        val gson: Gson = GsonBuilder().create()

        val userDetails = gson.fromJson(user, UserDetails::class.java)


        val appCount=  userDetails?.let {u-> gpNum?.let {g-> g.toIntOrNull()?.let {gi-> dao.getValidatedGpApplCountByEntId(context,u,gi,entId) }} }
        val totalCount =  userDetails?.let {u-> gpNum?.let {g-> g.toIntOrNull()?.let {gi-> dao.getValidatedGpApplTotalCount(context,u,gi,entId) }} }

            if (appCount != null && totalCount != null && appCount >= totalCount) return true else return false
    }

}
