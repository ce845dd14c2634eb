/*
 * Binds a nullable list of JobCardList records to RecyclerView rows inflated from the job card
 * cell layout. It fills the text from voName, shgName, beneficiary and voRank, and clears the
 * new-rank field. Row taps pass the fixed value "Onclick" to the optional listener, not the row's
 * item.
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

class ECRJobCardAdapter(val context: Activity, val list: List<JobCardList>?) :
    RecyclerView.Adapter<ECRJobCardAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * A null list gives zero rows.
     */
    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // If this entry is null, a recycled row keeps its earlier text in the four fields below,
        // but txt_newRank is still cleared.
        val model: JobCardList? = list?.get(position)

        if (model != null) {
            holder.txt_vo?.text = model.voName
        }
        if (model != null) {
            holder.txt_shg?.text = model.shgName
        }
        if (model != null) {
            holder.txt_beneficiary?.text = model.beneficiary
        }
        if (model != null) {
            holder.txt_voRank?.text = model.voRank.toString()
        }
        // This field is cleared on every bind, so a recycled row never shows an earlier value
        // here.
        holder.txt_newRank?.text = ""

        holder.layout?.setOnClickListener(View.OnClickListener { mListener?.onListItemSelected(R.id.layout, "Onclick")
        })


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.cell_gp_ecr_jobcard, parent, false)
        )
    }

    /**
     * Views are looked up once per holder. A missing id yields null, and the safe calls in
     * onBindViewHolder then skip that view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var txt_newRank: TextView? = itemView.findViewById(R.id.txt_newRank)

    }

}
