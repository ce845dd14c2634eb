/*
 * Binds a nullable list of entitlement applications into ranking rows that show a beneficiary
 * summary, the rank, and the department and activity taken from each application's metadata.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the child views once;
 * onBindViewHolder then fills them for a position and wires the click handlers. Every click goes
 * to the single listener set through setListener, with the clicked view's id and the bound
 * application, so one callback can tell the edit layout, edit rank, delete and row taps apart.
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

class GPGFSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<GPGFSecondRankingAdapter.ViewHolder>() {

    /**
     * Receives every row click; while it is null, taps do nothing because each handler calls it
     * through a safe call.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * A null list counts as zero rows, so no row is ever bound for it.
     */
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: GPGFSecondRankingAdapter.ViewHolder, position: Int) {
        val item = list?.get(position)
        if (item != null) {
            val beneficiaries = item.beneficiaries
            if (beneficiaries != null && !beneficiaries.isEmpty()) {
                // With three beneficiaries, the name shows the first one's name followed by " and
                // 2 others", and the member count shows 3.
                if(beneficiaries.size > 1) {
                    holder.txt_name?.text = beneficiaries[0]?.bfyName + " and " + (beneficiaries.size-1) + " others"
                } else {
                    holder.txt_name?.text = beneficiaries[0]?.bfyName
                }
                holder.txt_noOfMems?.text = beneficiaries.size.toString()

                holder.img_editLayout?.setOnClickListener({
                    mListener?.onListItemSelected(
                        R.id.img_editLayout,
                        item
                    )
                })
            } else {
                // Rows without beneficiaries clear the name, show zero members and drop the
                // edit-layout handler, so a recycled row cannot report another application.
                holder.txt_name?.text = ""
                holder.txt_noOfMems?.text = "0"
                holder.img_editLayout?.setOnClickListener(null)
            }
        }

        if (item != null) {
            holder.txt_rank?.text = item.entApplRank.toString()
        }

        if (item != null) {
            try {
                // Entries are scanned in order, so a repeated key leaves the last value shown; a
                // row whose metadata lacks a key keeps the text already in that view.
                var metaDataCount = item?.metadata?.size ?: 0

                for (i in 0 until metaDataCount) {
                    val list = item?.metadata?.get(i)
                    val list_type: String? = list?.metadataKey?.mdKeyName
                    // equals on a nullable String gives false for a null key name, so entries with
                    // no key are skipped.
                    if (list_type.equals("department")) {
                        holder.txt_department?.text = list?.applMdValue
                    }
                    if (list_type.equals("activity")) {
                        holder.txt_activity?.text = list?.applMdValue
                    }
                }

            } catch (e: Exception) {
                // A failure while reading metadata is logged, and binding goes on with the rest of
                // the row.
                Log.e("Exception", "" + e)
            }
        }

        VprpPreference.getInstance()?.getString(context, "gp_count")

        holder.img_editRank?.setImageDrawable(
            context.getResources().getDrawable(
                R.drawable.pencil_bg
            )
        )
        holder.img_delete?.setImageDrawable(
            context.getResources().getDrawable(
                R.drawable.delete_bg
            )
        )

        // Each handler captures this bind's item, so the callback gets the application most
        // recently bound to this holder.
        holder.img_editRank?.setOnClickListener({
            if(item!=null) Unit else return@setOnClickListener
            mListener?.onListItemSelected(R.id.img_editRank, item)
        })

        holder.img_delete?.setOnClickListener({
            if(item!=null) Unit else return@setOnClickListener
            mListener?.onListItemSelected(R.id.img_delete, item)
        })

        holder.layout?.setOnClickListener({
            if(item!=null) Unit else return@setOnClickListener
            mListener?.onListItemSelected(R.id.layout, item)
        })

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GPGFSecondRankingAdapter.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.cell_livelihood_gp_ranking_second_gf, parent, false)
        return ViewHolder(view)
    }

    /**
     * Child views are looked up once per holder; an id missing from the layout leaves its field
     * null, and every use of that field is then skipped by a safe call.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var txt_rank: TextView? = null
        var txt_activity: TextView? = null
        var txt_department: TextView? = null
        var txt_noOfMems: TextView? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_rank = itemView.findViewById(R.id.txt_rank)
            txt_activity = itemView.findViewById(R.id.txt_activity)
            txt_department = itemView.findViewById(R.id.txt_department)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }
}
