/*
 * Shows a list of Entitlements as rows of cell_pgs_entitlements, each with its serial number, name
 * and request count. Taps go to an optional listener along with the id of the view that was
 * tapped. Each bind reads the "gp_count" preference. A value that sorts above "0" wires only the
 * preview tap. Otherwise the row tap is wired, and the preview icon and its tap depend on the
 * request count and on isValidated. When "gp_count" is absent, only the texts are set.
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

class VOPGSEntitlementsAdapter(
    val context: Activity,
    val list: List<Entitlements>
) : RecyclerView.Adapter<VOPGSEntitlementsAdapter.ViewHolder>() {

    /**
     * While this is null, taps on wired views do nothing.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entitlements = list[position]
        holder.txt_slNo?.text = "${entitlements.sno}."
        holder.txt_entitlement?.text = entitlements.entName
        holder.txt_memCount?.text = "${entitlements.noOfRequestsInVo} Requests"

        val gp_count = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gp_count != null) {
            // This is a string comparison, not a numeric one: "5" and "10" sort above "0", while
            // "" and "-1" do not and so take the else branch.
            if(gp_count.compareTo("0") > 0){
                holder.img_preview?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_preview, entitlements)
                }
            }
            else {

                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, entitlements)
                }

                // A null request count counts as zero. The preview listener is cleared here
                // because a recycled holder can still carry the listener from an earlier bind.
                if ((entitlements.noOfRequestsInVo ?: 0) > 0) {

                    val id = entitlements.id
                    if(id != null && isValidated(context, id.toInt())) {
                        holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.group));
                    }else{
                        holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.pending_icon));
                    }

                    holder.img_preview?.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_preview, entitlements)
                    }
                } else {
                    holder.img_preview?.setImageDrawable(context.getResources().getDrawable(R.drawable.rank_grey))
                    holder.img_preview?.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.cell_pgs_entitlements, parent, false)
        return ViewHolder(view)
    }


    /**
     * Returns true when the validated count is at least the total count. For example, 3 validated
     * of 5 gives false and the pending icon. If either lookup is skipped, it counts as 0. Missing
     * user details or a "vo_num" that is not an integer therefore gives 0 >= 0, which is true.
     */
    fun isValidated(context: Activity, entId : Int) : Boolean {

        val VO_Number = VprpPreference.getInstance()?.getString(context, "vo_num")
        val applicationMasterDao = EntitlementApplicationRankingDao()
        val prefUtil = PrefUtil(WeakReference(context))
        // The !! throws if sharedPref is null. If no "user_details" entry exists, Gson returns
        // null for the null string, and both DAO lookups are skipped.
        val user_details = prefUtil.sharedPref!!.getString("user_details",null)
        val userDetails = GsonBuilder().create().fromJson(user_details, UserDetails::class.java)


        val not_validated = userDetails?.let { details ->
            VO_Number?.toIntOrNull()?.let { voNumber ->
                applicationMasterDao.getValidatedVoApplCountByEntId(context,
                    details, voNumber, entId)
            }
        }
        val voNumber = VO_Number?.toIntOrNull()
        val total = if (userDetails != null && voNumber != null) {
            applicationMasterDao.getValidatedVoApplTotalCount(
                context,
                userDetails, voNumber, entId
            )
        } else null
        return (not_validated ?: 0) >= (total ?: 0)
    }

 /**
  * The row views are looked up once when the holder is created. Any id missing from the layout
  * leaves its field null, and the binding code then skips that view through safe calls.
  */
 class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout : ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_entitlement : TextView? = itemView.findViewById(R.id.txt_entitlement)
        var img_preview : ImageView? = itemView.findViewById(R.id.img_preview)
        var txt_memCount : TextView? = itemView.findViewById(R.id.txt_mem_count)
    }
}
