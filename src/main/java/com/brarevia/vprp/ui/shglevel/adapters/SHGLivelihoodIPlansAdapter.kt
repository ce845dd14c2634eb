/*
 * Binds entitlement livelihoods for one member to rows of cell_livelihoods_iplans, showing each
 * row's serial number, name and how many plans the member has for that entitlement. For each row,
 * onBindViewHolder reads the stored user details and the "shg_num" preference. It then asks
 * EntitlementApplicationDao for the member's applications under that entitlement and shows their
 * count as "N Plans". The "vo_count" preference decides whether the add view forwards taps to
 * mListener, along with the entitlement and that plan count.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListenerShg
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import unnamed.VprpPreference

/**
 * memberID must parse as an Int for any plans to be counted; otherwise every row shows "0 Plans".
 */
class SHGLivelihoodIPlansAdapter(val context: Activity,
                                 val list: List<Entitlements>,
                                 val memberID: String?
) : RecyclerView.Adapter<SHGLivelihoodIPlansAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListenerShg? = null
    var formattedDate: String? = null

    /**
     * With a null listener, tapping the add view reaches nobody even when adding is enabled.
     */
    fun setListener(mListener: OnListItemSelectListenerShg?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.txt_slNo?.text =  item.sno .toString()+"."
        holder.txt_livelihood?.text = item.entName
        // The DAO, preferences and user details are rebuilt on every bind, so each row reflects
        // the stored state at the moment it is bound.
        val entitlementApplicationDao = EntitlementApplicationDao()
        val prefUtil = PrefUtil(WeakReference(context))
        // The !! throws if PrefUtil yields no SharedPreferences.
        val sharedPref: SharedPreferences = prefUtil.getSharedPref()!!
        val str_userDetails = sharedPref.getString("user_details", null)
        val user_details =
            GsonBuilder().create().fromJson(str_userDetails, UserDetails::class.java)

        var allPlansCount = 0
        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")
        // The guard checks that every id parses before the nested lets parse them again, so
        // memberID?.toInt() cannot throw here. The final false argument is passed to the DAO
        // unchanged.
        val smeReports: List<EntitlementApplication>? = if (user_details != null && item.id?.toIntOrNull() != null && shgId?.toIntOrNull() != null && memberID?.toIntOrNull() != null) {
            item.id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    memberID?.toInt()?.let { it2 ->
                        entitlementApplicationDao.getEntitlementApplications(context, user_details,
                            it, it1, it2,false)
                    }
                }
            }
        } else null

        // The count starts from 0, so a null query result counts as no plans; for example, two
        // applications give "2 Plans".
        allPlansCount = allPlansCount.plus(smeReports?.size ?: 0)

        holder.txt_memCount?.text =  allPlansCount.toString()+" Plans"

        // Compared as strings, "0" and anything sorting before it, such as "-1", enable adding.
        // "3" or "12" disable it, and so does a missing preference.
        val isVoLocked = VprpPreference.getInstance()?.getString(
            context,
            "vo_count"
        )

        // Adding plans is only possible while the VO count is not above "0"
        if (isVoLocked != null && isVoLocked <= "0"){

            holder.img_add?.setOnClickListener{
                // The plan count passed along is the one computed during this bind, not re-queried
                // at tap time.
                mListener?.onListItemSelectedShgLivelihood(
                    R.id.img_add,
                    item,
                    allPlansCount
                )
            }
        } else {
            // The listener is cleared because a recycled holder may still hold one from an
            // unlocked row.
            holder.img_add?.setOnClickListener(null)
        }

    }

    /**
     * img_add is a ConstraintLayout acting as the add control; img_preview and layout are looked
     * up but never bound by this adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_livelihood: TextView? = itemView.findViewById(R.id.txt_livelihood)
        var img_add: ConstraintLayout? = itemView.findViewById(R.id.img_add)
        var img_preview : ImageView? = itemView.findViewById(R.id.img_preview)
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.cell_livelihoods_iplans, parent, false)
        )
    }
    /**
     * Follows the same rule as in SHGLivelihoodAdapter: true when the validated count for this
     * entitlement in the SHG is at least the total, so 4 of 4 gives true and 2 of 4 gives false. A
     * missing SHG number or missing user details make both counts 0 and the result true.
     */
    fun isValidated(context: Activity, entId: Int): Boolean {

        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        val prefUtil = PrefUtil(WeakReference(context))
        val sharedPref: SharedPreferences = prefUtil.getSharedPref()!!

        val str_userDetails = sharedPref.getString("user_details", null)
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
