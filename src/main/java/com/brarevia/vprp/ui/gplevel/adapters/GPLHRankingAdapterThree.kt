/*
 * Lists the members of one parent row, showing each member's name, VO rank and GP rank, and tags
 * each member with the parent index given as listPos. A row tap sends R.id.layout with the member
 * to mListener. A GP rank tap sends R.id.txtGpRank only while the "mc_count" preference string
 * compares at most "0" as a string, so "0" passes and "10" fails.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember
import unnamed.VprpPreference

class GPLHRankingAdapterThree(
    val context: Activity,
    val list: List<GpConsolidationMember>,
    val listPos: Int
) :
    RecyclerView.Adapter<GPLHRankingAdapterThree.ViewHolder>() {
    /**
     * The click lambdas read this at tap time, so it may be set after rows are bound.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txtMember: TextView? = null
        var txtVoRank: TextView? = null
        var txtGpRank: TextView? = null

        init {
            layout = itemView.findViewById<LinearLayout>(R.id.layout)
            txtMember = itemView.findViewById<TextView>(R.id.txtMember)
            txtVoRank = itemView.findViewById<TextView>(R.id.txtVoRank)
            txtGpRank = itemView.findViewById<TextView>(R.id.txtGpRank)
        }
    }
        lateinit var mlayoutManager: LinearLayoutManager
        var formattedDate: String? = null
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list.get(position)
            item.listPosition = listPos // Position in parent list


            holder.txtMember?.text = item.memberName
            holder.txtVoRank?.text = item.voRank.toString()
            holder.txtGpRank?.text = item.gpRank.toString()
            holder.layout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.layout, item)
            }
            // The preference is read again on every bind, so a change shows up once rows rebind. A
            // null result leaves the GP rank unclickable.
            var mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")

            if (mcCount != null && mcCount.compareTo("0") <= 0) {
                // The listener is cleared in the else branch once the condition turns false.
                holder.txtGpRank?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.txtGpRank, item)
                }
            } else {
                holder.txtGpRank?.setOnClickListener(null)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v =
                LayoutInflater.from(context).inflate(R.layout.cell_gp_lh_ranking_three, parent, false)
            return ViewHolder(v)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Each position gets its own view type, so a holder is reused only for the row it was
         * created for.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }
