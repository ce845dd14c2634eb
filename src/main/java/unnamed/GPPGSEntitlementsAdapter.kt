/*
 * Shows a list of strings as rows of the cell_gp_pgs_entitlements layout and reports each row tap
 * to an optional listener, passing the tapped string.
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

class GPPGSEntitlementsAdapter(val context: Activity, list: List<String>) : RecyclerView.Adapter<GPPGSEntitlementsAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null

    var formattedDate:String? = null
    /**
     * Held as a nullable var, and getItemCount reports 0 rows while it is null.
     */
    var my_list: List<String>? = list

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return my_list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txt_type?.text = my_list?.get(position)
        holder.layout?.setOnClickListener {
           // The 0 fallback is reached only when my_list is null, since its elements are non-null
           // Strings. The position used is the one captured when the row was bound.
           mListener?.onListItemSelected(R.id.layout, my_list?.get(position)?: 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_gp_pgs_entitlements, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once per holder and typed as nullable, so a missing id leaves the field
     * null and bind skips it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_type: TextView? = itemView.findViewById(R.id.txt_type)
        var txt_demand: TextView? = itemView.findViewById(R.id.txt_demand)
    }
}
