/*
 * Binds a nullable list of EntitlementApplication records into rows of the
 * cell_livelihood_ranking_second_gf layout. Each row shows the first beneficiary's name with a
 * count of the rest, the rank, the member count and an activity label passed in at construction.
 * Taps on the row's clickable views send the tapped view's id and the row's record to one
 * OnListItemSelectListener set through setListener. ViewHolder looks up all views once when
 * created, and onBindViewHolder either fills them from the record or blanks them when the record
 * has no beneficiaries.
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

import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * The adapter only reads list; a caller that changes its contents must notify the adapter itself
 * for the rows to refresh.
 */
class SHGGFSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    activity: String
) :
    RecyclerView.Adapter<SHGGFSecondRankingAdapter.ViewHolder>() {
    var formattedDate: String? = null
    /**
     * While this is null, the safe calls in the click lambdas make taps on bound rows do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    val activity = activity
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * A null list yields zero rows, so onBindViewHolder is never asked for a position in it.
     */
    override fun getItemCount(): Int {
        var count = 0
        count = if (list != null) list.size else 0
        return count
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val dataModel = list?.get(position)

        var libCurrentFy = dataModel?.entApplyFy == (AppConstants.FY_YEAR - 1).toString()

        if (libCurrentFy){
            holder.img_availed?.visibility = View.VISIBLE
            holder.img_delete?.visibility = View.GONE
        }else{
            holder.img_delete?.visibility = View.GONE
            holder.img_availed?.visibility = View.VISIBLE
        }

        // Rows with a null item or no beneficiaries get empty texts and no click listeners.
        if (dataModel != null  && !dataModel.beneficiaries.isNullOrEmpty()

        ) {
            // For example, three beneficiaries with the first named X give "X and 2 others", while
            // a single beneficiary shows only X.
            if ((dataModel.beneficiaries?.size ?: 0) > 1){

                holder.txt_name?.text = dataModel.beneficiaries?.get(0)?.bfyName + " and " + ((dataModel.beneficiaries?.size ?: 0) - 1) + " others"

            }else{
                holder.txt_name?.text = dataModel.beneficiaries?.get(0)?.bfyName
            }

            holder.txt_rank?.text = dataModel.entApplRank.toString()
            // This is the full beneficiary count, including the first one named above, so the
            // example gives 3.
            holder.txt_noOfMems?.text = dataModel.beneficiaries?.size.toString()

            holder.txt_activity?.text = activity

            VprpPreference.getInstance()?.getString(context, "vo_count")

            // Icons are set on every bind, so a recycled row always shows the same three
            // drawables.
            holder.img_editRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
            holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
            holder.img_availed?.setImageDrawable(context.resources.getDrawable(R.drawable.check_box_green))

            // Each lambda captures this row's dataModel, and rebinding a recycled holder replaces
            // it with a listener for the new record.
            holder.img_editRank?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editRank, dataModel)
            }

            holder.img_delete?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_delete, dataModel)
            }

            holder.img_availed?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_availed, dataModel)
            }

            holder.layout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, dataModel)
            }

            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, dataModel)
            }

        } else {
            holder.txt_name?.text = ""
            holder.txt_rank?.text = ""
            holder.txt_noOfMems?.text = ""
            holder.txt_activity?.text = ""
            // Clearing listeners stops a recycled row from still reporting the record it showed
            // before.
            holder.img_editRank?.setOnClickListener(null)
            holder.img_delete?.setOnClickListener(null)
            holder.img_availed?.setOnClickListener(null)
            holder.layout?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutView: View =
            LayoutInflater.from(context).inflate(R.layout.cell_livelihood_ranking_second_gf, parent, false)
        return ViewHolder(layoutView)
    }

    /**
     * Fields stay nullable because findViewById returns null when the layout lacks an id, and
     * every use goes through a safe call, so a missing view is skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_name: TextView? = null
        var txt_rank: TextView? = null
        var txt_activity: TextView? = null
        var txt_department: TextView? = null
        var txt_noOfMems: TextView? = null

        var layout: LinearLayout? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var img_availed: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_rank = itemView.findViewById(R.id.txt_rank)
            txt_activity = itemView.findViewById(R.id.txt_activity)
            txt_department = itemView.findViewById(R.id.txt_department)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)

            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
            img_availed = itemView.findViewById(R.id.img_availed)
        }
    }

}
