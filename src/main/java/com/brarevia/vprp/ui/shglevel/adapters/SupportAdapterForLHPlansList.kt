/*
 * Lists LhPlanningSupport entries as single-line rows from cell_support_lh_plan_list. Each row
 * shows only the part of typeOfSupport before the first " - " separator. Binding also parses the
 * entry's supportRequired JSON into ActivitySupportRequired objects with Gson.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import unnamed.OnGroupListItemSelectListener

/**
 * Rows are read from list by position when bound, so the caller must notify the adapter after
 * changing it.
 */
class SupportAdapterForLHPlansList(
    val context: Activity,
    val list: List<LhPlanningSupport>, val activityNmae: String,
) : RecyclerView.Adapter<SupportAdapterForLHPlansList.ViewHolder>() {
    var formattedDate: String? = null
    var mListener: OnGroupListItemSelectListener? = null

    fun setListener(mListener: OnGroupListItemSelectListener?) {
        this.mListener = mListener
    }


    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById<LinearLayout?>(R.id.layout)
        var txt_typeOfSupport = itemView.findViewById<TextView?>(R.id.txt_typeOfSupport)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.cell_support_lh_plan_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so holders are never shared between positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val listItem: LhPlanningSupport = list[position]

        // The separator includes the surrounding spaces, so "A-B" is not split.
        val splitStrings = listItem.typeOfSupport?.split(" - ")

        var list2: MutableList<ActivitySupportRequired>? = mutableListOf()
        val gson = Gson()
        // When supportRequired is null, list2 stays an empty list; malformed JSON makes Gson
        // throw, which fails the bind.
        if (listItem.supportRequired != null) {
            list2 =
                gson.fromJson(
                    listItem.supportRequired,
                    object : TypeToken<MutableList<ActivitySupportRequired>>() {}.type
                )

        }
        if (list2 != null) {
            val list = list2.map { it.activity }
        }
        // For "Seeds - Maize" the row shows "Seeds"; text without the separator shows in full, and
        // a null typeOfSupport gives null text, which displays as empty.
        holder.txt_typeOfSupport?.text = splitStrings?.get(0)
    }
}
