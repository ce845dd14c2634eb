/*
 * Binds entitlement applications into second-stage ranking rows that show only the value stored
 * under the health scheme metadata key. Taps on the whole row, the edit-layout icon and the delete
 * icon go to one listener, with the view id and the bound application. Whether delete is offered
 * depends on the "mc_count" string read from VprpPreference, which is compared as text against "0"
 * and not as a number.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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

class GPHCSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<GPHCSecondRankingAdapter.ViewHolder>() {

    /**
     * While this is null, all taps are ignored because each handler calls it through a safe call.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate: String? = null


    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = list?.get(position)

        if (item != null) {
            try {
                // Only entries whose key name is exactly "healthScheme" set the name; if there are
                // several, the last one wins, and if there are none the view keeps its earlier
                // text.
                var metaDataCount = item?.metadata?.size ?: 0

                for (i in 0 until metaDataCount) {
                    val list = item?.metadata?.get(i)
                    val list_type: String? = list?.metadataKey?.mdKeyName
                    if (list_type.equals("healthScheme")) {
                        viewHolder.txt_name?.text = list?.applMdValue
                    }
                }

            } catch (e: Exception) {
                // Metadata errors are logged, and the rest of the row is still bound.
                Log.e("Exception", "" + e)
            }
        }

        // The value is read on every bind, so a changed value takes effect as rows rebind; when it
        // is null, the delete icon keeps the drawable and handler from its last bind.
        val count = VprpPreference.getInstance()?.getString(context, "mc_count")

        // Delete is only active while the stored count does not sort above "0"
        if (count != null) {
            // The comparison is lexicographic: "5" and "10" both sort above "0" and get a grey
            // icon with no handler, while "0" itself leaves delete active.
            if(count.compareTo("0")>0) {
                viewHolder.img_delete?.setImageDrawable(
                    context.getResources().getDrawable(
                        R.drawable.delete_grey_bg
                    )
                )
                viewHolder.img_delete?.setOnClickListener(null)
            } else {
                viewHolder.img_delete?.setImageDrawable(
                    context.getResources().getDrawable(
                        R.drawable.delete_bg
                    )
                )

                viewHolder.img_delete?.setOnClickListener({
                    if(item!=null) Unit else return@setOnClickListener
                    mListener?.onListItemSelected(R.id.img_delete, item)
                })
            }
        }

        viewHolder.layout?.setOnClickListener({
            if(item!=null) Unit else return@setOnClickListener
            mListener?.onListItemSelected(R.id.layout, item)
        })


        if (item != null) {
            val beneficiaries = item.beneficiaries
            if (beneficiaries != null && !beneficiaries.isEmpty()) {
                // The edit-layout tap is wired only when the application has beneficiaries;
                // otherwise its handler is removed.
                viewHolder.img_editLayout?.setOnClickListener({
                    if(item!=null) Unit else return@setOnClickListener
                    mListener?.onListItemSelected(R.id.img_editLayout, item)
                })
            } else {
                viewHolder.img_editLayout?.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var v = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_gp_ranking_second_hc, parent, false)
        return ViewHolder(v)
    }

    /**
     * Child views are looked up once per holder; a missing id leaves its field null, and its uses
     * are then skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }
}
