/*
 * Shows entitlement applications as list rows, each with the first beneficiary's name, two-letter
 * initials, member id and SHG name. onCreateViewHolder inflates one cell per holder, and
 * ViewHolder looks up its views once. onBindViewHolder then fills those views for a position and
 * attaches the click listeners. Row and edit taps go to the listener given to setListener, as a
 * view id plus the item, and the view-more tap expands or collapses a section inside the row.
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
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.VprpPreference

class VOWithoutRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) : RecyclerView.Adapter<VOWithoutRankingAdapter.ViewHolder>() {
    /**
     * Receives row and edit taps; while it is null, those taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }


    override fun getItemCount(): Int {
        // A null list throws here instead of showing as an empty list.
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = list!![position]
        // Calling toString on a null name yields "null", so this test catches both a missing name
        // and the literal text "null"; an empty name is shown as empty, not as "-".
        if (listItem?.beneficiaries?.firstOrNull()?.bfyName.toString() == "null" || listItem?.beneficiaries?.firstOrNull()?.bfyName == null){
            holder.txt_shg?.text = "-"
        }else{
            holder.txt_shg?.text = listItem?.beneficiaries?.firstOrNull()?.bfyName
        }

        // Initials fall back to the first two letters of shgName. A name of exactly one or two characters matches
        // neither branch, so a recycled holder keeps the previous row's initials.
        if (listItem?.beneficiaries?.firstOrNull()?.bfyName.isNullOrEmpty() || listItem?.beneficiaries?.firstOrNull()?.bfyName == "-" || listItem?.beneficiaries?.firstOrNull()?.bfyName == "null"){
            holder.memberintial?.text  = listItem?.shgName?.take(2)?.uppercase()
        }else if (listItem?.beneficiaries?.firstOrNull()?.bfyName?.length!! > 2){
            holder.memberintial?.text  = listItem?.beneficiaries?.firstOrNull()?.bfyName?.substring(0, 2)?.uppercase()
        }
        // A null memId shows as N/A, and any other value is shown through toString.
        holder.tv_member_id?.text = (listItem?.memId ?: "N/A").toString()
        holder.txt_beneficiary?.text =
            if (!listItem?.shgName.isNullOrEmpty()) listItem?.shgName else "N/A"

        holder.layout?.setOnClickListener {
            if (mListener != null) {
                // Passing the layout's id lets the listener tell a row tap from an edit tap on the
                // same item.
                mListener?.onListItemSelected(R.id.layout, listItem)
            }
        }

        VprpPreference.getInstance()
            ?.getString(
                context,
                "gp_count"
            )
        // With a null or empty beneficiaries list, the edit listener is cleared.
        if (!listItem!!.beneficiaries.isNullOrEmpty()) {
            holder.img_editLayout?.setOnClickListener {
                if (mListener != null) {
                    mListener?.onListItemSelected(R.id.img_edit, listItem)
                }
            }
        } else {
            holder.img_editLayout?.setOnClickListener(null)
        }
        // The flag lives only for this bind and is captured by the listener, so each bind starts
        // it at false: the first tap shows constraint_1 with the up arrow, and the next tap hides
        // it with the down arrow.
        var viewMoreClicked = false
        holder.txt_view_more?.setOnClickListener {
            viewMoreClicked = !viewMoreClicked
            if (viewMoreClicked) {
                holder.constraint_1?.visibility = View.VISIBLE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))
            } else {
                holder.constraint_1?.visibility = View.GONE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_without_ranking, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are found once when the holder is created; a field is null when the inflated cell has
     * no view with that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)

        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_edit)
        var txt_view_more: TextView? = itemView.findViewById(R.id.txt_view_more)
        var img_down: ImageView? = itemView.findViewById(R.id.img_down)
        var tv_member_id: TextView? = itemView.findViewById(R.id.tv_member_id)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)



        var constraint_1: ConstraintLayout? = itemView.findViewById(R.id.constraint_1)

    }

}
