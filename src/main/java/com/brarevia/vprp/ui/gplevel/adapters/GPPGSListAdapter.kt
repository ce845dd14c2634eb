/*
 * Binds a list of entitlements to RecyclerView rows that show serial number, name and request
 * count, and passes row or preview-image taps to an OnListItemSelectListener. onCreateViewHolder
 * inflates each cell. onBindViewHolder decides which views respond to taps from the stored
 * "mc_count" preference and the entitlement's request count. For entitlements with requests,
 * isValidated compares two DAO counts for the stored "gp_num" and the saved user to choose the
 * group or pending icon.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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

class GPPGSListAdapter(
    val context: Activity,
    val list: List<Entitlements>
) : RecyclerView.Adapter<GPPGSListAdapter.ViewHolder>() {
    /**
     * Each click lambda reads this field only when tapped, so a listener set after binding still
     * receives events.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int { return list.size }

    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_scheme: TextView? = itemView.findViewById(R.id.txt_scheme)
        var img_preview: ImageView? = itemView.findViewById(R.id.img_preview)
        /**
         * Captured once at construction, before any bind swaps the image, so it holds the layout's
         * own drawable for later restores.
         */
        val defaultPreview = img_preview?.drawable
        var txt_noOfReqs: TextView? = itemView.findViewById(R.id.txt_noOfReqs)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Each bind sorts a fresh copy by numeric sno and indexes it by position, so rows follow
        // sno order rather than list order; a null or non-numeric sno sorts first, e.g.
        // "10","x","2" show as "x","2","10".
        val category = list.sortedBy { it.sno?.toIntOrNull() }[position]

        holder.txt_slNo?.text = category.sno
        holder.txt_scheme?.text = category.entName
        holder.txt_noOfReqs?.text = category.noOfRequestsInGp.toString().plus(" Requests")

        // When this is null nothing below runs, so the row gets its text but no listener or image
        // change.
        val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")
        if (mcCount != null) {
            // This compares strings character by character: "5" and "10" pass, while "0", an empty
            // string and "-1" take the else branch.
            if (mcCount > "0") {
                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(
                        R.id.layout,
                        category
                    )
                }
            }
            else {
                // noOfRequestsInGp must be non-null here or the assertion throws.
                if (category.noOfRequestsInGp!! > 0) {
                    // A missing or non-numeric id leaves this null, which shows the pending icon.
                    val isValidated: Boolean? =
                        category.id?.toIntOrNull()?.let { isValidated(this.context, it) }

                    if (isValidated == true) {
                        holder.img_preview?.setImageDrawable(this.context.resources.getDrawable(R.drawable.group))
                    }
                    else {
                        holder.img_preview?.setImageDrawable(this.context.resources.getDrawable(R.drawable.pending_icon))
                    }

                    holder.img_preview?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_preview,
                            category
                        )
                    }

                    holder.layout?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.layout,
                            category
                        )
                    }
                }
                else {
                    // With no requests, only the preview image is clickable and its drawable is
                    // reset to the one the layout set.
                    holder.img_preview?.setImageDrawable(holder.defaultPreview)
                    holder.layout?.setOnClickListener(null)
                    holder.img_preview?.setOnClickListener {
                        mListener?.onListItemSelected(
                            R.id.img_preview,
                            category
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to the RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.cell_gp_pgs_list_entitlements,
                parent,
                false
            )
        return ViewHolder(view)
    }

    // True when the validated application count for the entitlement has reached the total count
    fun isValidated(context: Activity, entId: Int): Boolean {
        // A missing or non-numeric gp_num leaves both counts null, so the result is false.
        var gp_num = VprpPreference.getInstance()?.getString(context, "gp_num")
        val dao = EntitlementApplicationRankingDao()
        val prf = PrefUtil(WeakReference(context))
        val mPrefs = prf.getSharedPref()
        // The shared preferences must exist here; a missing "user_details" entry makes Gson return
        // null, so u is null and the result is false.
        val userJson = mPrefs!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val u: UserDetails? = gson.fromJson(userJson, UserDetails::class.java)
        var total: Int? = null
        var validated: Int? = null

        if (u != null)
        validated = gp_num?.toIntOrNull()?.let { dao.getValidatedGpApplCountByEntId(context, u, it, entId) }
        if (u != null)
        total = gp_num?.toIntOrNull()?.let { dao.getValidatedGpApplTotalCount(context, u, it, entId) }
        // For example, 3 validated of 3 total gives true, and 2 of 3 gives false.
        return total != null && validated != null && validated >= total
    }
}
