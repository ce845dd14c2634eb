/*
 * Binds a nullable list of EntitlementApplication records into rows of the
 * cell_livelihood_gp_ranking_second_if layout, filling department, activity and type of support
 * from each application's metadata entries. Every bind first resets the three texts and both click
 * handlers, then fills them only for applications that have beneficiaries. Delete is offered only
 * while the mc_count preference compares no greater than "0", while edit stays available. Both
 * actions report through one shared OnListItemSelectListener, which gets the tapped view's id and
 * the application.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.util.Log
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

class GPIFSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<GPIFSecondRankingAdapter.ViewHolder>() {

    /**
     * The click handlers look this up when tapped, so it can be set after binding; while it is
     * null, taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var applications: EntitlementApplication? = null
        if (list != null) {
            applications = list[position]
        }

        if (applications != null) {
            // Rows for applications without beneficiaries are shown blank, with no delete or edit
            // action.
            holder.txt_department?.text = ""
            holder.txt_activity?.text = ""
            holder.txt_type?.text = ""
            holder.img_delete?.setOnClickListener(null)
            holder.img_editLayout?.setOnClickListener(null)
            if(!applications.beneficiaries.isNullOrEmpty()){
                try {
                    // Each metadata entry is matched by its key name, and a later entry with the
                    // same key overwrites an earlier one. If only "department" and "activity" keys
                    // are present, txt_type keeps the empty text set by the reset above.
                    for (i in 0 until (applications.metadata?.size ?: 0)) {
                        if (applications.metadata?.get(i)?.metadataKey?.mdKeyName.equals("department")) {
                            holder.txt_department?.text = applications.metadata?.get(i)?.applMdValue
                        }
                        if (applications.metadata?.get(i)?.metadataKey?.mdKeyName.equals("activity")) {
                            holder.txt_activity?.text = applications.metadata?.get(i)?.applMdValue
                        }
                        if (applications.metadata?.get(i)?.metadataKey?.mdKeyName.equals("typeOfSupport")) {
                            holder.txt_type?.text = applications.metadata?.get(i)?.applMdValue
                        }

                    }

                }
                catch (e:Exception){
                    Log.e("Exception", e.toString())
                }

                var mcStatus: String? = null
                mcStatus = VprpPreference.getInstance()?.getString(context, "mc_count")
                // The value is compared as a string: "1".compareTo("0") is positive and locks
                // delete, while "0" gives zero and enables it. If the preference is null, no
                // listener is attached, so delete stays inert from the reset, though the icon
                // keeps whatever image it last had.
                if(mcStatus!=null){
                    // Deleting is locked once mc_count is above "0"
                    if (mcStatus.compareTo("0")>0)
                    {
                        // No listener is set here, so tapping delete does nothing.
                        holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                    }
                    else
                    {
                        holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                        holder.img_delete?.setOnClickListener {
                            mListener?.onListItemSelected(R.id.img_delete, applications)
                        }
                    }
                }
                // Edit does not depend on mc_count, unlike delete.
                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, applications)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.cell_livelihood_gp_ranking_second_if, parent, false)
        )
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_type: TextView? = itemView.findViewById(R.id.txt_type)
        var txt_activity: TextView? = itemView.findViewById(R.id.txt_activity)
        var txt_department: TextView? = itemView.findViewById(R.id.txt_department)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
