/*
 * Binds a list of entitlement livelihoods to rows of cell_livelihoods, showing each row's serial
 * number, name and application count, with an add icon and a ranking icon. onCreateViewHolder
 * inflates the row, and ViewHolder looks up its views. onBindViewHolder reads the "vo_count"
 * preference to decide whether the icons are greyed out or clickable. For rows with applications,
 * it calls isValidated, which compares two counts from EntitlementApplicationRankingDao to choose
 * a green or yellow ranking icon. Taps are forwarded to mListener with the view id and the
 * entitlement, so setListener must be called before taps do anything.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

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

/**
 * The list is read by position as given, and the Activity is used for inflating, loading drawables
 * and reading preferences.
 */
class SHGLivelihoodAdapter(val context: Activity,
                            val list : List<Entitlements>
) : RecyclerView.Adapter<SHGLivelihoodAdapter.ViewHolder>()  {

    /**
     * Receives (view id, entitlement) pairs from row taps; while it is null, the safe calls drop
     * every tap.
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

        val item: Entitlements = list[position]

        holder.txt_slNo?.text =  item.sno .toString()+"."
        holder.txt_livelihood?.text = item.entName

        holder.txt_memCount?.text =  item.applCount.toString()
        // This is read on every bind, so a changed preference shows once rows are rebound. When it
        // is missing, neither icon is touched here and only the row tap gets wired.
        val isVoLocked = VprpPreference.getInstance()?.getString(
            context,
            "vo_count"
        )
        // Strings compare character by character, so "3" and "12" sort above "0" and lock the row,
        // while "0" itself does not.
        if (isVoLocked != null) {
            // A VO count above "0" greys out adding and ranking
            if(isVoLocked>"0")
            {

                holder.img_add?.setImageDrawable(context.getResources().getDrawable(R.drawable.add_grey))
                holder.img_add?.setOnClickListener(null)
                holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_grey))
                // Even in the locked state the ranking preview stays tappable; only adding loses
                // its listener.
                holder.img_preview?.setOnClickListener({
                    mListener?.onListItemSelected(
                        R.id.img_preview,
                        item
                    )
                })

            }
            else
            {

                holder.img_add?.setImageDrawable(context.getResources().getDrawable(R.drawable.add))

                holder.img_add?.setOnClickListener({
                    mListener?.onListItemSelected(
                        R.id.img_add,
                        item
                    )
                })

                // A null application count is treated as 0, which keeps the ranking icon grey with
                // no listener, so the preview opens only once there is at least one application.
                if((item.applCount ?: 0)>0)
                {
                    // An id that does not parse as an Int skips isValidated and falls through to
                    // the yellow icon.
                    if(item.id?.toIntOrNull()?.let { isValidated(context, it) } == true) holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_green))
                    else holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_yellow))

                    holder.img_preview?.setOnClickListener({
                        mListener?.onListItemSelected(
                            R.id.img_preview,
                            item
                        )
                    })
                }
                else
                {
                    holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_grey))
                    // The listener must be cleared because holders are recycled and may still
                    // carry one from an earlier row.
                    holder.img_preview?.setOnClickListener(null)
                }
            }
        }
        // Row taps are forwarded whatever the VO state is.
        holder.layout?.setOnClickListener({
            mListener?.onListItemSelected(
                R.id.layout,
                item
            )
        })

    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_livelihood: TextView? = itemView.findViewById(R.id.txt_livelihood)
        var img_add : ImageView? = itemView.findViewById(R.id.img_add)
        var img_preview : ImageView? = itemView.findViewById(R.id.img_preview)
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.cell_livelihoods, parent, false)
        )

    }

    /**
     * Returns true when the validated application count for this entitlement in the current SHG is
     * at least the DAO's total count. For example, 5 of 5 gives true (green) and 3 of 5 gives
     * false (yellow). If the SHG number or the user details are missing or unparsable, both counts
     * default to 0 and 0 >= 0 returns true.
     */
    fun isValidated(context: Activity, entId: Int): Boolean {

        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val prefUtil = PrefUtil(WeakReference(context))
        // The !! throws if PrefUtil yields no SharedPreferences.
        val sharedPref: SharedPreferences = prefUtil.getSharedPref()!!

        val str_userDetails = sharedPref.getString("user_details", null)
        // Gson returns null for a null string, which sends both counts to their 0 defaults.
        val user_details =
            GsonBuilder().create().fromJson(str_userDetails, UserDetails::class.java)

        val shgIdInt = shgId?.toIntOrNull()
        val validatedCount = if (user_details != null && shgId != null && shgIdInt != null) {
            entitlementApplicationRankingDao.getValidatedShgApplCountByEntId(
                context, user_details, shgIdInt, entId
            )
        } else null

        val count = if (user_details != null && shgId != null) {
            shgId?.toIntOrNull()?.let { shgIdInt ->
                entitlementApplicationRankingDao.getValidatedShgTotalCountByEntId(
                    context, user_details, shgIdInt, entId
                )
            }
        } else null

        return (validatedCount ?: 0) >= (count ?: 0)

    }
}
