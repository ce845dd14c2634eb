/*
 * Adapts a nullable list of entitlement applications into rows that show only a work name taken
 * from each application's metadata. Each row has edit and delete actions. Taps go to one
 * OnListItemSelectListener with the view id and the application. Whether the delete icon is grey
 * or active is decided on every bind from the "vo_count" string in VprpPreference, not from
 * constructor state.
 */
package com.brarevia.vprp.ui.shglevel.adapters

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

class SHGMNIWSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<SHGMNIWSecondRankingAdapter.ViewHolder>() {
    /**
     * Read inside each click lambda at tap time, so it may be set before or after binding. A null
     * value drops taps.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val get = list?.get(position)
        if (get != null) {
            // Rows with no beneficiaries get an empty name and no click handlers.
            if (get.beneficiaries.isNullOrEmpty().not()){

                // Any exception while reading metadata is logged and the rest of the bind still
                // runs. Without a workName entry the name stays empty.
                holder.txt_name?.text = null
                try {
                    // A null metadata list gives size 0, so the loop is skipped. The key match is
                    // case-sensitive, and if several entries are named "workName" the last one's
                    // value wins.
                    val size = get.metadata?.size ?: 0
                    for (i in 0 until size) {
                        val metadataKey = get.metadata?.get(i)?.metadataKey?.mdKeyName
                        if (metadataKey.equals("workName", false)) {
                            holder.txt_name?.text = get.metadata?.get(i)?.applMdValue
                        }
                    }
                } catch (ex: Exception) {
                    Log.e("Exception", "" + ex)
                }

                // Read fresh on every bind. When it is null, neither branch runs, so the delete
                // icon keeps whatever image and listener the holder last had.
                val countVo = VprpPreference.getInstance()?.getString(context, "vo_count")
                if (countVo != null) {
                    // Lexicographic string comparison: any value sorting after "0" greys the
                    // delete icon and clears its listener.
                    if (countVo.compareTo("0")>0) {
                        holder.img_delete?.setImageDrawable(context.resources?.getDrawable(R.drawable.delete_grey_bg))
                        holder.img_delete?.setOnClickListener(null)
                    } else {
                        holder.img_delete?.setImageDrawable(context.resources?.getDrawable(R.drawable.delete_bg))
                        // Only this branch sets the delete listener; the grey branch clears it.
                        holder.img_delete?.setOnClickListener {
                            mListener?.onListItemSelected(R.id.img_delete, get)
                        }

                    }
                }

                // The row and the edit-layout listeners are attached for every row with
                // beneficiaries, regardless of "vo_count".
                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, get)
                }

                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, get)
                }

            } else {
                holder.txt_name?.text = null
                holder.layout?.setOnClickListener(null)
                holder.img_editLayout?.setOnClickListener(null)
                holder.img_delete?.setOnClickListener(null)
            }

        }
    }

    /**
     * Inflated against the parent with attachToRoot false, so RecyclerView attaches the row and
     * the parent's layout params apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View =
            inflater.inflate(R.layout.cell_entitlement_ranking_second_mniw, parent, false)
        return ViewHolder(view)
    }

    /**
     * Finds the four row views once per holder. Any id absent from the layout leaves its field
     * null, and binds skip it through safe calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var img_delete: ImageView? = null
        var txt_name: TextView? = null
        var img_editLayout: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)

        }
    }

}
