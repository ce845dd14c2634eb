/*
 * Shows a nullable list of EntitlementApplication records as rows of the
 * cell_livelihood_ranking_if layout, one row per entry. onCreateViewHolder inflates each row and
 * ViewHolder finds its views once. onBindViewHolder then fills in the first beneficiary's member
 * name, the record's rank and a vulnerability line, and wires the row's clicks. Each click passes
 * the clicked view id and the bound record to the listener given through setListener, and a null
 * list shows as no rows.
 */
package com.brarevia.vprp.ui.shglevel.adapters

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

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * context is used both to inflate rows and to load the edit drawable during binding.
 */
class SHGIFRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<SHGIFRankingAdapter.ViewHolder>() {
    /**
     * The click lambdas read this field when a click happens, not when the row is bound, so a
     * listener set after binding still gets the callbacks.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Views are looked up once per holder. A field stays null when the inflated layout has no view
     * with that id, and each use goes through ?. so that view is skipped.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var txt_noOfMems: TextView? = null
        var txt_rank: TextView? = null
        var txt_department: TextView? = null
        var txt_vulnerablility: TextView? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var img_availed: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            txt_rank = itemView.findViewById(R.id.txt_rank)
            txt_department = itemView.findViewById(R.id.txt_department)
            txt_vulnerablility = itemView.findViewById(R.id.txt_vulnerablility)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
            img_availed = itemView.findViewById(R.id.img_availed)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return list?.size ?: 0
    }

    /**
     * Rows are recycled, so a row whose data is null or has no beneficiaries has the texts and
     * click handlers bound for an earlier item cleared.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data: EntitlementApplication? = list?.get(position)
        var isDataAvailable: Boolean = false

        // Compares the record's financial-year string with the year before AppConstants.FY_YEAR as
        // text; for example, an FY_YEAR of 10 matches only "9".
        if (data?.entApplyFy == (AppConstants.FY_YEAR - 1).toString()) {
            holder.img_availed?.visibility = View.VISIBLE
            holder.img_delete?.visibility = View.GONE
        } else {
            holder.img_delete?.visibility = View.GONE
            holder.img_availed?.visibility = View.VISIBLE
        }
        // A null or empty beneficiaries list leads to the blank-row branch, which keeps the get(0)
        // calls below from running on an empty list.
        if (data != null && !data.beneficiaries.isNullOrEmpty()) {
            isDataAvailable = true
        }
        if (data != null && isDataAvailable) {

            // Shows "1" for every filled row, since only the first beneficiary is read.
            holder.txt_noOfMems?.text = "1"
            holder.txt_name?.text = data.beneficiaries?.get(0)?.member?.memberName
            holder.txt_rank?.text = "${data.entApplRank}"
            // Each of the three values builds its own VulnerabilityDetails from the first
            // beneficiary's member, and each is null when that member is null.
            val gender = data.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getGenderDetails() }
            val social = data.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getSocialDetails() }
            val disablity = data.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getDisabilityDetails()
            }

            // The parts are joined with single spaces, and a null part is written by the string
            // template as the word null.
            val vuln = "$gender $social $disablity"
            holder.txt_vulnerablility?.text = vuln


            VprpPreference.getInstance()?.getString(context, "vo_count")


            // The edit drawable is set on every bind of a row that has data.
            holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
            // Each lambda captures this bind's record, so rebinding a recycled row replaces the
            // record reported on click.
            holder.img_editRank?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editRank, data)
            }

            holder.layout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, data)
            }
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, data)
            }


            holder.img_availed?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_availed, data)
            }
        } else {
            // Clears the texts and detaches the handlers so a recycled row neither shows nor
            // reports the previous record. Image drawables and visibility set earlier are left as
            // they are.
            holder.txt_noOfMems?.text = ""
            holder.txt_name?.text = ""
            holder.txt_rank?.text = ""
            holder.txt_vulnerablility?.text = ""
            holder.img_editRank?.setOnClickListener(null)
            holder.layout?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
            holder.img_availed?.setOnClickListener(null)
        }
    }

    /**
     * viewType is ignored, so every row uses one layout. attachToRoot is false because
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.cell_livelihood_ranking_if, parent, false)
        return ViewHolder(view)
    }
}
