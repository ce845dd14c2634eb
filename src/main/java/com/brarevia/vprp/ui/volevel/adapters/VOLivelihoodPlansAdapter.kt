/*
 * Binds entitlement rows into the same cell_vo_livelihoods layout as a planning list. Serial
 * numbers come from the position, the count column shows a total from LHPlanningDao, and the rank
 * icon colour comes from isValidated. Each bind reloads the stored user details JSON and the
 * "vo_num" preference, so the counts reflect the database at bind time. Taps on the rank icon and
 * on the row go to the listener from setListener. The "gp_count" preference decides whether a row
 * tap reports R.id.img_add or R.id.layout. The holder hides the rank icon when it is created, and
 * each bind shows it again.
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
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import unnamed.VprpPreference

class VOLivelihoodPlansAdapter(
    val context: Activity,
    val list: List<Entitlements>
) : RecyclerView.Adapter<VOLivelihoodPlansAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Stays null until setListener is called, and every handler calls it through ?., so earlier
     * taps are ignored.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_vo_livelihoods, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mModel = list[position]
        // Numbering is the position plus one, so the first row shows "1.", whatever the model's
        // own fields hold.
        val pos = position + 1
        holder.txt_slNo?.text = "$pos."
        holder.txt_livelihood?.text = mModel.entName

        val pref = PrefUtil(WeakReference(context)).sharedPref!!
        val json = pref.getString("user_details", null)
        val gson = GsonBuilder().create()
        // Gson yields null when no "user_details" string is stored, and that skips the count query
        // below.
        val user_details = gson.fromJson(json, UserDetails::class.java)
        val vo_num: String? = VprpPreference.getInstance()?.getString(context, "vo_num")
        // The query runs only when a numeric "vo_num", the model id and the stored user are all
        // present; otherwise the count is null.
        val totalCount = if(vo_num?.toIntOrNull()!=null && mModel.id!=null && user_details!=null){
             LHPlanningDao().getApplicationsVoTotalCount(context, user_details, vo_num!!.toInt(), mModel.id!!.toInt())
        } else {
            null
        }
        // When the query was skipped, the null count is shown as the text "null".
        holder.txt_memCount?.text = totalCount.toString()

        // This is needed on every bind because the holder makes the icon invisible when it is
        // created.
        holder.img_preview?.visibility = View.VISIBLE
        if ((mModel.noOfRequestsInVo ?: 0) > 0) {
            // The icon is green only when isValidated returns true, and yellow otherwise,
            // including when id is null.
            if ((mModel.id != null && isValidated(context, mModel.id!!.toInt()))) {
                holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_green))
            } else {
                holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_yellow))
            }

            holder.img_preview?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_preview,mModel)
            }
        } else {
            holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_grey))
            // Both branches attach the same handler, so even a grey icon with zero requests still
            // reports R.id.img_preview.
            holder.img_preview?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_preview,mModel)
            }
        }

        // Only the id reported for a row tap changes here. A "gp_count" above "0" as text reports
        // R.id.img_add, and any other value reports R.id.layout. A missing preference leaves the
        // row without a handler from this bind.
        VprpPreference.getInstance()?.getString(context, "gp_count")?.let { gpCount ->
            if(gpCount > "0"){
                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_add, mModel)
                }
            } else {
                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, mModel)
                }
            }
        }

    }


    // True when the validated application count for the entitlement has reached the total count
    fun isValidated(context: Activity, entId: Int): Boolean {
        val vo_num = VprpPreference.getInstance()?.getString(context, "vo_num")

        // A new DAO and a fresh parse of the stored user details are made on each call, and each
        // bind calls this once per row with requests.
        val entDao = EntitlementApplicationRankingDao()
        val pref = PrefUtil(WeakReference(context)).sharedPref!!
        val json = pref.getString("user_details", null)
        val gson = GsonBuilder().create()
        val user_details = gson.fromJson(json, UserDetails::class.java)


        // A non-numeric "vo_num" turns both counts into null, read below as 0.
        val validatedCount = if (vo_num!=null && user_details!=null) {
            vo_num.toIntOrNull()?.let { entDao.getValidatedVoApplCountByEntId(context, user_details, it, entId) }
        } else {
            null
        }
        // This checks the same conditions as the validated count, but parses "vo_num" in the
        // condition instead of inside a let.
        val totalCount = if (vo_num?.toIntOrNull() != null && user_details != null) {
            entDao.getValidatedVoApplTotalCount(context, user_details, vo_num.toInt(), entId)
        } else {
            null
        }

        // For example, 2 of 4 validated gives false, while 4 of 4 gives true. When both queries
        // are skipped, both sides are 0 and the result is true.
        return (validatedCount ?: 0) >= (totalCount ?: 0)
    }


    /**
     * This holder has no field for the add icon, so that view in cell_vo_livelihoods keeps its
     * inflated state and never gets a handler.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_livelihood: TextView? = itemView.findViewById(R.id.txt_livelihood)
        /**
         * The rank icon starts invisible when the holder is created; binding makes it visible and
         * sets its drawable and click handler.
         */
        var img_preview: ImageView? = itemView.findViewById<ImageView>(R.id.img_preview)?.apply {
            visibility = View.INVISIBLE
        }
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)

    }
}
