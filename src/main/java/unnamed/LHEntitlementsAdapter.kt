/*
 * Shows a list of strings in a RecyclerView, one row per string, with two tap targets per row that
 * report to an optional listener. A tap on the row container sends R.id.layout with the fixed text
 * "Onclick". A tap on the preview image sends R.id.img_preview with the row's string. The listener
 * tells the two taps apart by the id.
 */
package unnamed

import android.annotation.SuppressLint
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

class LHEntitlementsAdapter(
    val context: Activity,
    list: List<String>
) : RecyclerView.Adapter<LHEntitlementsAdapter.ViewHolder>() {
    var formattedDate: String? = null
    /**
     * Replaced in init by the constructor list; getItemCount treats null as zero rows.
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

        if (holder.txt_scheme != null) {
            holder.txt_scheme?.text = my_list?.get(position)
        }

        holder.layout?.setOnClickListener {
            // Sends a constant rather than the row's value, so this call does not tell the
            // listener which row was tapped.
            mListener?.onListItemSelected(R.id.layout, "Onclick")

        }
        holder.img_preview?.setOnClickListener {
            my_list?.get(position)?.let { it1 ->
                mListener?.onListItemSelected(
                    R.id.img_preview,
                    it1
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_scheme: TextView? = null
        var txt_demand: TextView? = null
        var txt_support: TextView? = null
        /**
         * findViewById returns null when the inflated row has no view with this id, and the safe
         * call in onBindViewHolder then attaches no handler.
         */
        var img_preview: ImageView? = null
        init {
            layout = itemView.findViewById(R.id.layout)
            txt_scheme = itemView.findViewById(R.id.txt_scheme)
            txt_demand = itemView.findViewById(R.id.txt_demand)
            txt_support = itemView.findViewById(R.id.txt_support)
            img_preview = itemView.findViewById(R.id.img_preview)
        }
    }

}
