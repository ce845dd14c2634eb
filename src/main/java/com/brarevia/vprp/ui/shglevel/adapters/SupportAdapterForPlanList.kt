/*
 * Renders LhPlanningSupport rows into the plan-list row layout, with a label from typeOfSupport
 * and two Yes/No texts. On each bind, the row's supportRequired JSON is parsed into
 * ActivitySupportRequired entries. The entry whose activity equals the constructor's activityNmae
 * is then selected, and the same key is used for every row. Its vprpFlag and
 * departmentSupportNeeded decide the two texts, and No/No is the fallback when no entry matches.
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

class SupportAdapterForPlanList(val context: Activity, val list: List<LhPlanningSupport>, val activityNmae:String) : RecyclerView.Adapter<SupportAdapterForPlanList.ViewHolder>() {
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
        // Gson parses supportRequired as a JSON array, and a null field becomes an empty list. A
        // JSON literal null gives a null list, handled by the safe call below, and malformed JSON
        // throws.
        val activityList :List<ActivitySupportRequired>? = if (data.supportRequired != null) gson.fromJson(data.supportRequired , object : TypeToken<List<ActivitySupportRequired>>() {}.type) else
        {
            arrayListOf()
        }

        // The key is the fixed activityNmae, independent of the row's label. With activityNmae
        // "Dairy", each row shows the flags of whatever "Dairy" entry its own JSON holds.
        val selectedActivity = activityList?.find { it.activity == activityNmae  }
        if (selectedActivity!= null)
        {
            // Both flags must be non-null before any text is set. Only "1" is Yes: vprpFlag "1"
            // with departmentSupportNeeded "0" shows Yes in txt_support and No in txt_vprp.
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
        val departmentSupport = activityList?.map { it.departmentSupportNeeded }

        // The shown label is the first piece of typeOfSupport split on " - ", so "Dairy - Cow"
        // shows "Dairy". Text without the separator is shown whole, and null shows empty.
        holder.txt_typeOfSupport?.text = activity?.get(0)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(context).inflate(
            R.layout.cell_support_plan_list,
            parent, false
        )
        return ViewHolder(view)
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so holders are reused only for the
     * same position.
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
