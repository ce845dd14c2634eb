package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.GP.GPListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.utils.DownloadHolder

/**
 * One row per livelihood with the number of plans the GP (orgId) holds for it; a row tap goes to
 * the listener under R.id.layout.
 */
class GPLivelihoodAdapter(
    val context: Activity,
    val list: List<Entitlements?>,
    val userDetails: UserDetails,
    val orgId: Int
) : RecyclerView.Adapter<GPLivelihoodAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_gp_entitlements, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry returns before any view is set, leaving whatever the holder showed last.
        val mModel = list[position] ?: return
        // The serial comes from sno, not from position. For example, sno "2" shows as "2.".
        holder.txt_slNo?.text = "${mModel.sno}."
        holder.txt_livelihood?.text = mModel.entName
        // The plans of this livelihood and GP, counted as the list screen counts them; an id that
        // is not a number shows 0.
        val plans = mModel.id?.toIntOrNull()?.let {
            // The count query runs again on every bind of the row.
            GPListMediator().getPlansCountForGp(
                context, userDetails, it, orgId, DownloadHolder.downloadGPResponse
            )
        } ?: 0
        holder.txt_memCount?.text = plans.toString()

        holder.layout?.setOnClickListener {
            // The whole Entitlements record is passed, not the position.
            mListener?.onListItemSelected(R.id.layout, mModel)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)
        var txt_slNo: TextView? = itemView.findViewById(R.id.txt_slNo)
        var txt_livelihood: TextView? = itemView.findViewById(R.id.txt_entitlement)
        var txt_memCount: TextView? = itemView.findViewById(R.id.txt_mem_count)
    }
}
