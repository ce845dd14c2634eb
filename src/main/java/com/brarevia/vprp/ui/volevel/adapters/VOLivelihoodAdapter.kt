/*
 * Binds a list of entitlement rows into the cell_vo_livelihoods layout, showing a serial number,
 * the name and the VO request count. Taps on the row, the add icon and the rank icon are reported
 * to the listener given through setListener, along with the tapped view id and the row model. On
 * each bind the stored "gp_count" preference is read. When it sorts above "0" as text, both icons
 * are grey and the add icon gets no handler. Otherwise the add icon is active and the rank icon
 * colour comes from isValidated, which combines the "vo_num" preference, the stored user details
 * and two ranking DAO counts.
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

/**
 * Uses the Activity for inflation, resources, preferences and DAO calls, and reads the list
 * directly by adapter position.
 */
class VOLivelihoodAdapter(
    val context: Activity,
    val list: List<Entitlements>
) : RecyclerView.Adapter<VOLivelihoodAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Stays null until setListener is called, and every click handler calls it through ?., so taps
     * made before that do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_vo_livelihoods, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mModel = list[position]
        // The serial number comes from the model's sno field, not from the position, and gets a
        // trailing dot, so sno 3 shows "3.".
        holder.txt_slNo?.text = "${mModel.sno}."
        holder.txt_livelihood?.text = mModel.entName
        // noOfRequestsInVo is nullable, as the ?: 0 below shows, so a null count is shown as the
        // text "null".
        holder.txt_memCount?.text = mModel.noOfRequestsInVo.toString()

        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        // When "gp_count" is missing, this whole block is skipped, so neither icon gets a drawable
        // or a click handler on this bind.
        gpCount?.let {
            // The strings are compared in lexicographic order, so values such as "1" or "9" take
            // this branch and "0" does not.
            if (gpCount > "0") {
                holder.img_add?.setImageDrawable(context.resources.getDrawable(R.drawable.add_user_grey))
                holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_grey))
                holder.img_preview?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_preview, mModel)
                }
            } else {
                holder.img_add?.setImageDrawable(context.resources.getDrawable(R.drawable.add_user))
                holder.img_add?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_add, mModel)
                }

                // With no requests in the VO, the rank icon turns grey and this branch gives it no
                // click handler.
                if ((mModel.noOfRequestsInVo ?: 0) > 0) {
                    // An id that is null or not an integer counts as not validated, which gives
                    // the yellow icon.
                    val isValidated = (mModel.id?.toIntOrNull()?.let { isValidated(context, it) } == true)
                    if (isValidated) {
                        holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_green))
                    } else {
                        holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_yellow))
                    }
                    holder.img_preview?.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_preview, mModel)
                    }
                } else {
                    holder.img_preview?.setImageDrawable(context.resources.getDrawable(R.drawable.rank_grey))
                }
            }
        }

        // The row tap is attached on every bind, whatever the "gp_count" value.
        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, mModel)
        }

    }

    // True when the validated application count for the entitlement has reached the total count
    fun isValidated(context: Activity, entId: Int): Boolean {
        val vo_num = VprpPreference.getInstance()?.getString(context, "vo_num")

        val entDao = EntitlementApplicationRankingDao()
        val pref = PrefUtil(WeakReference(context)).sharedPref!!
        val json = pref.getString("user_details", null)
        val gson = GsonBuilder().create()
        val user_details = gson.fromJson(json, UserDetails::class.java)


        // Both counts need a numeric "vo_num" and stored user details. Gson returns null for a
        // missing JSON string, so either gap makes both counts null, which are read as 0, and the
        // method returns true.
        val validatedCount = if (user_details != null && vo_num != null) {
            vo_num.toIntOrNull()?.let { entDao.getValidatedVoApplCountByEntId(context, user_details, it, entId) }
        } else {
            null
        }
        val totalCount = if (vo_num != null && user_details != null) {
            vo_num.toIntOrNull()?.let { entDao.getValidatedVoApplTotalCount(context, user_details, it, entId) }
        } else {
            null
        }

        // For example, 3 validated of 5 gives false and a yellow icon, while 5 of 5 gives true and
        // a green icon.
        return (validatedCount ?: 0) >= (totalCount ?: 0)
    }

    /**
     * Every view is nullable because findViewById returns null for an id missing from the inflated
     * layout, so binding always writes through ?..
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_livelihood: TextView? = itemView.findViewById(R.id.txt_livelihood)
        var img_add: ImageView? = itemView.findViewById(R.id.img_add)
        var img_preview: ImageView? = itemView.findViewById(R.id.img_preview)
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)
    }
}
