/*
 * Shows a filterable list of MasterList reasons as enabled checkbox rows, with no locked ids and
 * no lookups of saved data. A row starts checked when its mstName equals one in reasonList, and
 * each user toggle is sent to mListener as "yes" or "no" with its position in filteredList.
 * getFilter narrows list by a case-insensitive mstName prefix, and publishResults swaps
 * filteredList and rebinds every row.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.MasterList

import java.util.Locale

import unnamed.OnListItemCheckListener

class RankingReasonAdapterLH(
    val context: Activity,
    val list: List<MasterList>,
    val reasonList: List<MasterList>
) : RecyclerView.Adapter<RankingReasonAdapterLH.ViewHolder>(), Filterable {
    var formattedDate: String? = null
    var mListener: OnListItemCheckListener? = null
    private var filteredList: List<MasterList> = list

    fun setListener(mListener: OnListItemCheckListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // position must be below filteredList.size, or this index throws.
        val li = filteredList[position]
        val id = li.id
        val name = li.mstName
        // Logs the entire filtered list on every bind.
        Log.d("filteredList", "${filteredList.toString()} $name")
        holder.txt_reason?.text = li.mstName

        // A row is pre-checked when its mstName equals one in reasonList; rows without a match are
        // unchecked. The previous listener is cleared first so these changes report nothing.
        holder.checkbox_SCCheck?.setOnCheckedChangeListener(null)
        holder.checkbox_SCCheck?.isChecked = false
        if (reasonList.isNotEmpty()) {
            for (i in 0 until reasonList.size) {
                if (reasonList[i].mstName == li.mstName) {
                    holder.checkbox_SCCheck?.isChecked = true
                    holder.checkbox_SCCheck?.setOnCheckedChangeListener { _, isChecked ->
                        if (!isChecked) {
                            mListener?.onListItemChecked(
                                R.id.checkbox_reason,
                                li,
                                position,
                                "no"
                            )
                        }
                    }
                }
            }
        }
        // This replaces the listener set in the loop above, so every row reports both directions
        // of a toggle.
        holder.checkbox_SCCheck?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked)
                mListener?.onListItemChecked(R.id.checkbox_reason, li, position, "yes")
            else
                mListener?.onListItemChecked(R.id.checkbox_reason, li, position, "no")

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // All rows use the same cell layout.
        val view = LayoutInflater.from(context).inflate(R.layout.cell_ranking_reason, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_reason : TextView?
        var checkbox_SCCheck: CheckBox?

        init {

            layout = itemView.findViewById(R.id.layout)
            txt_reason = itemView.findViewById(R.id.txt_reason)
            checkbox_SCCheck = itemView.findViewById(R.id.checkbox_reason)
        }
    }

    /**
     * The id equals the position, so it does not follow an item when the filter changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or blank constraint yields the full list.
                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
                Log.d("Filtering", "Query: $query")

                val filteredResults = if (query.isBlank()) {
                    list
                } else {
                    // Prefix match only, so query "ag" keeps "Agriculture" but not "Wage", and
                    // entries with a null mstName are dropped.
                    list.filter {
                        it.mstName?.lowercase(Locale.getDefault())?.startsWith(query) == true
                    }.also {
                        Log.d("Filtering", "Filtered List Size: ${it.size}")
                    }
                }
                val results = FilterResults()
                results.values = filteredResults
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The swap plus a full rebind resets each row's checked state from reasonList.
                filteredList = results?.values as List<MasterList>
                Log.d("Filtering", "Publishing results. Filtered List Size: ${filteredList.size}")
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each position is its own view type, so holders are never shared across positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
