/*
 * Shows a list of strings in a RecyclerView, one inflated row per string, and reports row taps to
 * an optional listener. The constructor list is stored in my_list, which both getItemCount and
 * onBindViewHolder read. setListener may be called before or after binding, because the click
 * lambda reads mListener only when the row is tapped.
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

class GPSDPEntitlementsAdapter(
    val context: Activity,
    list: List<String>
) :
    RecyclerView.Adapter<GPSDPEntitlementsAdapter.ViewHolder>() {

    var formattedDate: String? = null
    /**
     * Overwritten in init by the constructor argument, so the empty default never reaches a bind.
     * If it is set to null later, getItemCount reports 0 rows.
     */
    var my_list: List<String>? = arrayListOf<String>()


    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    var mListener: OnListItemSelectListener? = null

    init {
        my_list = list
    }


    override fun getItemCount(): Int {
        return my_list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        if (holder.txt_topic != null) {
            holder.txt_topic?.text = my_list?.get(position)
        }

        holder.layout?.setOnClickListener {
            // Uses the position captured at bind time to send that row's string, tagged with
            // R.id.layout.
            my_list?.get(position)?.let { it1 -> mListener?.onListItemSelected(R.id.layout, it1) }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.cell_gp_sdp_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_topic: TextView? = null
        var txt_plans: TextView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_topic = itemView.findViewById(R.id.txt_topic)
            txt_plans = itemView.findViewById(R.id.txt_plans)
        }
    }

}
