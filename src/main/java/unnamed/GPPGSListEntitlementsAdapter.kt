/*
 * Shows a list of strings as rows of the cell_gp_pgs_list_entitlements layout, each with a preview
 * icon. Taps on the row and on the icon both go to the optional listener with the row's string.
 * The listener tells them apart only by the view id passed, R.id.layout or R.id.img_preview.
 */
package unnamed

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

class GPPGSListEntitlementsAdapter(
    val context: Activity,
    list: List<String>
) : RecyclerView.Adapter<GPPGSListEntitlementsAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null

    var formattedDate:String? = null
    /**
     * getItemCount reports 0 rows while this is null.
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
           // The 0 fallback applies only when my_list is null, because its elements are non-null
           // Strings. The position is fixed when the row is bound.
           mListener?.onListItemSelected(R.id.layout, my_list?.get(position) ?: 0)
        }
        holder.imgPreview?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_preview, my_list?.get(position) ?: 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_gp_pgs_list_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_type: TextView? = itemView.findViewById(R.id.txt_type)
        var txt_demand: TextView? = itemView.findViewById(R.id.txt_demand)
        /**
         * Looked up once per holder. If the layout lacks img_preview this stays null and the
         * preview tap listener is never attached.
         */
        var imgPreview: ImageView? = itemView.findViewById(R.id.img_preview)
    }
}
