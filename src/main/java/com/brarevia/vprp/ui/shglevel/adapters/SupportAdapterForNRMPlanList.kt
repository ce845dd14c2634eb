/*
 * Shows one row per LhPlanningSupport, with an activity label taken from typeOfSupport and two
 * Yes/No labels read from the JSON list in supportRequired. onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks up its views once. onBindViewHolder then parses the JSON, picks
 * the entry whose activity equals the row's label, and writes that entry's flags. A row shows
 * No/No when the list is null, empty or has no matching entry.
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

class SupportAdapterForNRMPlanList(
    val context: Activity,
    val list: List<LhPlanningSupport>,
    val activityNmae: String
) : RecyclerView.Adapter<SupportAdapterForNRMPlanList.ViewHolder>() {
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

        // The activity name is the part of the type of support before " - "
        val activity = data.typeOfSupport?.split(" - ")
        // Gson turns the supportRequired JSON array string into ActivitySupportRequired objects,
        // and a null string gives an empty list. A JSON literal null yields a null list, which the
        // safe calls below treat as no match, and malformed JSON throws.
        val gson = Gson()
        val activityList: List<ActivitySupportRequired>? = if (data.supportRequired != null) {
            gson.fromJson(
                data.supportRequired,
                object : TypeToken<List<ActivitySupportRequired>>() {}.type
            )
        } else {
            arrayListOf()
        }

        // The match is exact string equality with the first split piece: for "Dairy - Cow", only
        // an entry whose activity is "Dairy" is picked. Without the separator, the whole
        // typeOfSupport is compared, and a null typeOfSupport matches only an entry whose activity
        // is null.
        val selectedActivity = activityList?.find { it.activity == activity?.get(0) }
        if (selectedActivity != null) {
            // Both flags must be present before either label is written. Only the exact string "1"
            // counts as Yes; txt_support follows vprpFlag and txt_vprp follows
            // departmentSupportNeeded.
            if (selectedActivity.vprpFlag != null && selectedActivity.departmentSupportNeeded != null) {
                if (selectedActivity.vprpFlag == "1") {
                    holder.txt_support?.text = context.getString(R.string.lbl_yes)
                } else {
                    holder.txt_support?.text = context.getString(R.string.lbl_no)
                }
                if (selectedActivity.departmentSupportNeeded == "1") {
                    holder.txt_vprp?.text = context.getString(R.string.lbl_yes)
                } else {
                    holder.txt_vprp?.text = context.getString(R.string.lbl_no)
                }
            }
        } else {
            holder.txt_vprp?.text = context.getString(R.string.lbl_no)
            holder.txt_support?.text = context.getString(R.string.lbl_no)
        }
        // A null typeOfSupport leaves a null key here, so the label is set to null text.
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
     * Using the position as the view type gives every row its own type, so RecyclerView reuses a
     * holder only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_typeOfSupport: TextView? = itemView.findViewById(R.id.txt_typeOfSupport)
        var txt_support: TextView? = itemView.findViewById(R.id.txt_support)
        var txt_vprp: TextView? = itemView.findViewById(R.id.txt_vprp)

    }
}
