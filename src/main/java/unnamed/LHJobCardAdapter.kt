/*
 * Binds a list of JobCardList records to RecyclerView rows, copying each record's fields into
 * separate text views of an inflated row. A null list shows no rows. A null record leaves that
 * row's views holding whatever text they showed before the row was reused. Row taps call the
 * listener with R.id.layout and the fixed text "Onclick", not with the record.
 */
package unnamed

import android.annotation.SuppressLint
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

class LHJobCardAdapter(
    val context: Activity,
    val list: List<JobCardList>?
) : RecyclerView.Adapter<LHJobCardAdapter.ViewHolder>() {
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    var mListener: OnListItemSelectListener? = null


    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // Fetched once per bind, and each assignment below checks it for null on its own. A null
        // entry therefore skips every text update.
        val listData = list?.get(position)
        if (listData != null) {
            holder.txt_vo?.text = listData.voName
        }
        if (listData != null) {
            holder.txt_shg?.text = listData.shgName
        }
        if (listData != null) {
            holder.txt_beneficiary?.text = listData.beneficiary
        }
        if (listData != null) {
            // Rank and ward number pass through string templates, so a value of 3 shows as "3" and
            // a null would show as "null".
            holder.txt_voRank?.text = "${listData.voRank}"
        }
        if (listData != null) {
            holder.txt_newRank?.text = "${listData.rank}"
        }
        if (listData != null) {
            holder.txt_wardNum?.text = "${listData.wardNum}"
        }
        if (listData != null) {
            holder.txt_support?.text = listData.supportType
        }


        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, "Onclick")

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_jobcard, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each view once, when the row is created, so binding does not search the layout
     * again. Each field is null if the layout lacks that id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_vo: TextView? = null
        var txt_shg: TextView? = null
        var txt_beneficiary: TextView? = null
        var txt_voRank: TextView? = null
        var txt_newRank: TextView? = null
        var txt_wardNum: TextView? = null
        var txt_support: TextView? = null


        init {
            layout = itemView.findViewById(R.id.layout)
            txt_vo = itemView.findViewById(R.id.txt_vo)
            txt_shg = itemView.findViewById(R.id.txt_shg)
            txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)
            txt_voRank = itemView.findViewById(R.id.txt_voRank)
            txt_newRank = itemView.findViewById(R.id.txt_newRank)
            txt_wardNum = itemView.findViewById(R.id.txt_wardNum)
            txt_support = itemView.findViewById(R.id.txt_support)
        }
    }

}
