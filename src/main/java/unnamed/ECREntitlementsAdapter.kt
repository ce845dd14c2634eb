/*
 * Shows a list of strings in RecyclerView rows inflated from the entitlements cell layout and
 * writes each string into a text view. Tapping a row reports the fixed value "Onclick" to the
 * optional listener. Tapping the preview image reports that row's string.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener

import java.util.ArrayList

class ECREntitlementsAdapter(val context: Activity, list: List<String>) :
    RecyclerView.Adapter<ECREntitlementsAdapter.ViewHolder>() {


    private val list: List<String> = ArrayList()
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    /**
     * This is set from the constructor argument, not from the empty list field above, because
     * constructor parameters take precedence in initializers. Rows come only from my_list.
     */
    var my_list: List<String>? = list

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        // A null my_list gives zero rows.
        return if (my_list != null) my_list!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txt_scheme?.text = my_list?.get(position)

        holder.layout?.setOnClickListener(View.OnClickListener {
            mListener?.onListItemSelected(R.id.layout, "Onclick")
        })
        holder.img_preview?.setOnClickListener(View.OnClickListener {
            // The string is read when the image is tapped, and nothing is sent if it is null.
            val sendModel = my_list?.get(position)
            if (sendModel != null) {
                mListener?.onListItemSelected(R.id.img_preview, sendModel)
            }
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vmh = ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.cell_gp_entitlements, parent, false)
        )
        return vmh
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout?
        var txt_works: TextView? = null
        var txt_scheme: TextView? = null
        var img_preview: ImageView? = null

        /**
         * findViewById returns null for an id that is absent from the layout, and the nullable
         * casts keep that null instead of throwing. txt_works is not assigned here, so it stays
         * null.
         */
        init {
            layout = itemView.findViewById<View>(R.id.layout) as ConstraintLayout?
            txt_scheme = itemView.findViewById<View>(R.id.txt_scheme) as TextView?
            img_preview = itemView.findViewById<View>(R.id.img_preview) as ImageView?

        }
    }

}
