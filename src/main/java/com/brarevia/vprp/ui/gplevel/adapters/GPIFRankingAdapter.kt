/*
 * Binds a nullable list of EntitlementApplication records into rows of the
 * cell_livelihood_gp_ranking_if layout. Each row shows the first beneficiary's name, the member
 * count, the SHG and VO names, and the GP and VO ranks. Each bind also reads the mc_count
 * preference to decide whether the VO rank pencil is active. Taps on the edit icons go to one
 * shared OnListItemSelectListener, which gets the tapped view's id and the row's application and
 * tells the actions apart by that id. setListener may be called before or after rows are bound,
 * because the handlers read mListener only when tapped.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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

import unnamed.VprpPreference

class GPIFRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<GPIFRankingAdapter.ViewHolder>() {

    /**
     * The click handlers read this when tapped, not when bound, so a listener set later still
     * reaches rows already on screen; while it is null, taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * A null list gives zero rows, so onBindViewHolder is never called and the null checks on
     * applications below only cover the declared nullable type.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var applications: EntitlementApplication? = null
        if (list != null) {
            applications = list[position]
        }

        if (applications != null) {
            // The name and edit click are set only when there is at least one beneficiary;
            // otherwise the name is cleared and the edit click removed.
            if (!applications.beneficiaries.isNullOrEmpty()) {
                // Only the first beneficiary's name is shown, even when there are several.
                holder.txt_name?.text = applications.beneficiaries?.get(0)?.bfyName
                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, applications)
                }
            } else {
                holder.txt_name?.text = ""
                holder.img_editLayout?.setOnClickListener(null)
            }
        }
        if (applications != null) {
            holder.txt_noOfMems?.text = applications.count.toString()
            holder.txt_shg?.text = applications.shgName
            holder.txt_vo?.text = applications.voName
        }
        VprpPreference.getInstance()?.getString(context, "vo_num")

        if (applications != null) {
            // A missing rank is shown as "0": entApplGpRank 3 shows "3" and null shows "0". The
            // else branches also overwrite text left by an earlier binding of a recycled holder.
            if (applications.entApplGpRank != null) {
                holder.txt_gpRank?.text = applications.entApplGpRank.toString()
            }
            else
            {
                holder.txt_gpRank?.text = "0"
            }
            if (applications.entApplVoRank != null) {
                holder.txt_voRank?.text = applications.entApplVoRank.toString()
            }
            else
            {
                holder.txt_voRank?.text = "0"
            }
        }
        var mcStatus: String? = null
        mcStatus = VprpPreference.getInstance()?.getString(context, "mc_count")
        // The value is compared as a string, not a number: "2".compareTo("0") is positive, so the
        // pencil goes grey, while "0" gives zero and keeps it active. When the preference is null,
        // neither branch runs, and the icon and handler stay as the layout or an earlier binding
        // left them.
        if(mcStatus!=null){
            // VO rank editing is locked once mc_count is above "0"
            if (mcStatus.compareTo("0")>0)
            {
                // The grey branch removes any click handler left from an earlier binding of
                // this holder.
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_editVoRank?.setOnClickListener(null)
            }
            else
            {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_editVoRank?.setOnClickListener {
                    if (applications != null) {
                        mListener?.onListItemSelected(R.id.img_editVoRank, applications)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.cell_livelihood_gp_ranking_if, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_noOfMems: TextView? = itemView.findViewById(R.id.txt_noOfMems)
        var txt_gpRank: TextView? = itemView.findViewById(R.id.txt_gpRank)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_editVoRank: ImageView? = itemView.findViewById(R.id.img_editVoRank)
    }
}
