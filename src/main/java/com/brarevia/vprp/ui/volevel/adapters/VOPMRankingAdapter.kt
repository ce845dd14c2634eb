/*
 * Binds a nullable list of entitlement applications to ranking rows, showing the first
 * beneficiary's name, ward and a vulnerability category, plus the application rank. Taps on the
 * row, the layout edit icon, the rank edit icon and the delete icon all go to one
 * OnListItemSelectListener, tagged with the tapped view's id. A stored "gp_count" preference
 * decides whether the rank edit and delete icons are grey with no listener, or active. Holders are
 * recycled, so each bind either overwrites or clears the text and listeners that an earlier item
 * may have left on the views.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.VulnerabilityDetails

import unnamed.VprpPreference

class VOPMRankingAdapter constructor(
    val context: Activity,
    val list: List<EntitlementApplication>?,
) : RecyclerView.Adapter<VOPMRankingAdapter.ViewHolder>() {
    /**
     * The click lambdas read this property when a tap happens, not when the row is bound, so a
     * listener set after binding still receives taps on rows already on screen.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    var formattedDate: String? = null

    override fun getItemCount(): Int {
        // A null list shows zero rows instead of failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        // Name, ward and vulnerability are only bound when the first beneficiary exists; otherwise
        // those views and the row and edit clicks are cleared.
        if (item != null && item.beneficiaries?.isNotEmpty() == true) {
            holder.txt_name?.text = item.beneficiaries?.get(0)?.bfyName
            holder.txt_wardNum?.text = item.beneficiaries?.get(0)?.bfyWardNo.toString()
            // Each of the three details is built from the first beneficiary's member only when
            // that member is non-null, using a separate VulnerabilityDetails instance each time.
            val genderDetails = item.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getGenderDetails() }
            val socialDetails = item.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getSocialDetails() }
            val disabilityDetails =
                item.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getDisabilityDetails() }

            // The three parts are joined with single spaces into one label, for example gender,
            // then social, then disability.
            val category = genderDetails + " " + socialDetails + " " + disabilityDetails
            holder.txt_vulnerablility?.text = category

            // The view id passed along lets one listener tell a row tap apart from an edit-layout
            // tap on the same item.
            holder.layout?.setOnClickListener { mListener?.onListItemSelected(R.id.layout, item) }
            holder.img_editLayout?.setOnClickListener { mListener?.onListItemSelected(R.id.img_editLayout, item) }
        } else {
            holder.txt_name?.text = null
            holder.txt_wardNum?.text = null
            holder.txt_vulnerablility?.text = null
            holder.layout?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
        }

        //setting Rank
        holder.txt_Rank?.text = item?.entApplRank.toString()

        // delete and edit functionality
        val gp_count = VprpPreference.getInstance()?.getString(context, "gp_count")

        // When the preference is absent, neither branch runs and the icons are left as they are.
        if (gp_count != null) {
            // This is a lexicographic String comparison, not a numeric one: "1" > "0" is true, so
            // the icons are greyed, while "0" > "0" is false, so they stay active.
            if (gp_count > "0") {
                holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_editRank?.setOnClickListener(null)
                holder.img_delete?.setOnClickListener(null)
            } else {
                holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))

                // Listeners are set only in this branch; the greyed-out branch clears them.
                holder.img_editRank?.setOnClickListener { if(item != null) mListener?.onListItemSelected(R.id.img_editRank, item) }
                holder.img_delete?.setOnClickListener { if(item != null) mListener?.onListItemSelected(R.id.img_delete, item) }
            }
        }
    }


    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent only supplies
     * layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_entitlement_ranking_pm, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each view is looked up once per holder, and every field is nullable, so a missing id leaves
     * the field null and the safe calls in onBindViewHolder skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_wardNum: TextView? = itemView.findViewById(R.id.txt_wardNum)
        var txt_Rank: TextView? = itemView.findViewById(R.id.txt_Rank)
        var txt_vulnerablility: TextView? = itemView.findViewById(R.id.txt_vulnerablility)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
