/*
 * Lists job card entries in the cell_gp_pgs_jobcard layout, filling each row with the entry's
 * demand description, location, new-or-renewal flag and rank. A null list is shown as empty. A row
 * tap reports the layout id with a fixed string rather than the entry, so the listener learns that
 * some row was tapped but not which one.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.volevel.models.JobCardList

class GPPGSJobCardAdapter(val context: Activity, val list: List<JobCardList>?) : RecyclerView.Adapter<GPPGSJobCardAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null

    var formattedDate:String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        // item can only be null when list is null, and getItemCount already turns that case into
        // zero rows.
        if(item!=null)
            holder.txt_desc?.text=item.demandDesc
        if(item!=null)
            holder.txt_location?.text=item.location
        if(item!=null)
            holder.txt_newRenewal?.text=item.newOrRenewal
        if(item!=null)
            holder.txt_Rank?.text=item.rank.toString()

        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, "Onclick")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_gp_pgs_jobcard, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields are declared without initializers and assigned in init. Each lookup runs
         * once per holder, and a missing id leaves its field null.
         */
        var layout: LinearLayout?
        var txt_vo: TextView?
        var txt_desc: TextView?
        var txt_location: TextView?
        var txt_newRenewal: TextView?
        var txt_Rank: TextView?

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_vo = itemView.findViewById(R.id.txt_vo)
            txt_desc = itemView.findViewById(R.id.txt_desc)
            txt_location = itemView.findViewById(R.id.txt_location)
            txt_newRenewal = itemView.findViewById(R.id.txt_newRenewal)
            txt_Rank = itemView.findViewById(R.id.txt_Rank)
        }
    }
}
