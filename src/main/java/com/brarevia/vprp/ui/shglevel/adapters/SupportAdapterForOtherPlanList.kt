/*
 * Lists LhPlanningSupport rows with an activity label and two Yes/No labels, using the other-plan
 * row layout. Each bind parses the row's supportRequired JSON into ActivitySupportRequired
 * entries. It then looks up the entry for the activity name passed to the constructor, which is
 * the same key for every row, rather than for the row's own label. No/No is shown when nothing
 * matches or the JSON string is null.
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

class SupportAdapterForOtherPlanList(val context: Activity, val list: List<LhPlanningSupport>, val activityNmae:String) : RecyclerView.Adapter<SupportAdapterForOtherPlanList.ViewHolder>() {
    var mListener: OnGroupListItemSelectListener? = null

    var formattedDate: String? = null

    fun setListener(mListener: OnGroupListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list[position]

        val activity =  data.typeOfSupport?.split(" - ")
        val gson = Gson()
        // A null supportRequired gives an empty list. A JSON literal null gives a null list, which
        // the safe call on find turns into no match, and malformed JSON throws.
        val activityList :List<ActivitySupportRequired>? = if (data.supportRequired != null) gson.fromJson(data.supportRequired , object : TypeToken<List<ActivitySupportRequired>>() {}.type) else
        {
            arrayListOf()
        }

        // The lookup key is activityNmae, not the label shown. With activityNmae "Dairy", a row
        // labelled "Poultry - Feed" still shows the flags of its own "Dairy" entry.
        val selectedActivity = activityList?.find { it.activity == activityNmae  }
        if (selectedActivity!= null)
        {
            // Labels are written only when both flags are non-null. The exact string "1" means Yes
            // and anything else means No; txt_support reflects vprpFlag and txt_vprp reflects
            // departmentSupportNeeded.
            if (selectedActivity.vprpFlag!= null && selectedActivity.departmentSupportNeeded!= null)
            {
                if (selectedActivity.vprpFlag == "1")
                {
                    holder.txt_support?.text = context.getString(R.string.lbl_yes)
                }
                else
                {
                    holder.txt_support?.text = context.getString(R.string.lbl_no)

                }

                if (selectedActivity.departmentSupportNeeded == "1")
                {
                    holder.txt_vprp?.text = context.getString(R.string.lbl_yes)
                }
                else
                {
                    holder.txt_vprp?.text = context.getString(R.string.lbl_no)
                }
            }

        }
        else
        {
            holder.txt_vprp?.text = context.getString(R.string.lbl_no)
            holder.txt_support?.text = context.getString(R.string.lbl_no)

        }

        // The label is the text before the first " - ": "Poultry - Feed" shows "Poultry". Text
        // without the separator is shown whole, and null shows empty.
        holder.txt_typeOfSupport?.text = activity?.get(0)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(context).inflate(
            R.layout.cell_support_other_plan_list,
            parent, false
        )
        return ViewHolder(view)
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets a distinct view type, so a holder is recycled only for the row it was
     * created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_typeOfSupport: TextView?
        var txt_support: TextView?
        var txt_vprp: TextView?

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_typeOfSupport = itemView.findViewById(R.id.txt_typeOfSupport)
            txt_support = itemView.findViewById(R.id.txt_support)
            txt_vprp = itemView.findViewById(R.id.txt_vprp)

        }
    }


}
