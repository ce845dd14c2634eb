/*
 * Shows a filterable, checkable list of ranking reasons and reports each check change to an
 * OnListItemCheckListener. getFilter narrows the full list into filteredList, and onBindViewHolder
 * reads from filteredList. For a member, onBindViewHolder fills reasons 802 to 807 from the
 * member's saved offline profile through getSavedData and disables them. Other reasons start
 * checked when their mstName appears in reasonList. setListener must be called before the user
 * taps a box, or the change is not reported.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.graphics.Color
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
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference
import java.util.Locale
import unnamed.OnListItemCheckListener

class RankingReasonAdapterOP(
    val context: Activity,
    val list: List<MasterList>,
    val reasonList: List<MasterList>,
    val memId: Int,
    val isBfyIsAMember : Boolean
) :
    RecyclerView.Adapter<RankingReasonAdapterOP.ViewHolder>(), Filterable {
    /**
     * Receives R.id.checkbox_reason, the bound item, its position within filteredList, and "yes"
     * or "no".
     */
    var mListener: OnListItemCheckListener? = null
    var formattedDate: String? = null
    /**
     * Starts as the full list, and publishResults replaces it. getItemCount and onBindViewHolder
     * read from this list, so positions refer to filtered rows, not to rows in list.
     */
    private var filteredList: List<MasterList> = list

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_reason: TextView? = null
        var checkbox_SCCheck: CheckBox? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_reason = itemView.findViewById(R.id.txt_reason)
            // The checkbox_reason view is held under the name checkbox_SCCheck.
            checkbox_SCCheck = itemView.findViewById(R.id.checkbox_reason)
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = filteredList[position]
        holder.txt_reason?.text = member.mstName
        val reason = member.id
        val reason_b = member.mstName

        // A recycled holder still carries the previous row's listener, so it is removed first;
        // otherwise resetting isChecked below would report "no" for the wrong item.
        holder.checkbox_SCCheck?.setOnCheckedChangeListener(null)
        holder.checkbox_SCCheck?.isChecked = false
        // Demography-derived reasons are filled from saved data and locked for members
         if ((reason == "802" || reason == "803" || reason == "804" || reason == "805" || reason == "806" || reason == "807") && isBfyIsAMember) {
            // Runs before disabling the box; getSavedData only ever sets isChecked to true, on a
            // box cleared above.
            getSavedData(memId,reason,holder)

            holder.checkbox_SCCheck?.isEnabled = false
            holder.txt_reason?.setTextColor(Color.LTGRAY)
        } else {
            holder.checkbox_SCCheck?.isEnabled = true
            holder.txt_reason?.setTextColor(Color.BLACK)
            reasonList?.let {
                if (reasonList.size != 0) {
                    // Reasons are matched by name with a case-sensitive equals, not by id.
                    for (i in 0 until (reasonList!!.size)) {
                        if (reasonList.get(i).mstName.equals(reason_b, false)) {
                            holder.checkbox_SCCheck?.isChecked = true
                            holder.checkbox_SCCheck?.setOnCheckedChangeListener { arg0, isChecked ->
                                if (!isChecked) {
                                    mListener?.onListItemChecked(
                                        R.id.checkbox_reason,
                                        member,
                                        position,
                                        "no"
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // Attached after every programmatic isChecked change in this branch, so only user taps
            // reach mListener.
            holder.checkbox_SCCheck?.setOnCheckedChangeListener { arg0, isChecked ->
                if (isChecked) {
                    mListener?.onListItemChecked(R.id.checkbox_reason, member, position, "yes")
                } else {
                    mListener?.onListItemChecked(R.id.checkbox_reason, member, position, "no")
                }
            }
        }

    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes an empty query, which returns the full list.
                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
                Log.d("Filtering", "Query: $query")
                val filteredList = if (query.isBlank()) {
                    list
                } else {
                    // Matching is a case-insensitive prefix test in the default locale, and items
                    // with a null mstName never match. For example, the query "Wid" becomes "wid",
                    // which matches "Widow" but not "Single widow".
                    val matches = list.filter { member ->
                        member.mstName?.lowercase(Locale.getDefault())?.startsWith(query) == true
                    }
                    Log.d("Filtering", "Filtered List Size: ${matches.size}")
                    matches
                }

                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Replaces the rows in use and redraws every row, because the old positions no
                // longer line up.
                filteredList = results?.values as List<MasterList>
                Log.d("Filtering", "Publishing results. Filtered List Size: ${filteredList.size}")
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.cell_ranking_reason, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemId(position: Int): Long {
        // Ids follow the position in filteredList, not the item, so an item's id changes when the
        // filter changes.
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position
    }

    fun setListener(mListener: OnListItemCheckListener?) {
        this.mListener = mListener
    }

    /**
     * The mstName parameter receives the reason id from onBindViewHolder. It is compared with the
     * ids 802 to 807, which map to saved fields. 806 is ticked for socialCategory 1 or 2, 802 for
     * tribalCategory 2, 804 for tribalCategory 1, 805 for otherCategory 2, 807 for otherCategory
     * 1, and 803 for age 60 or more.
     */
    private fun getSavedData(
        memId: Int?,
        mstName: String?,
        holder: RankingReasonAdapterOP.ViewHolder
    ) {
        // SAVED OFFLINE
        val sharedPref = PrefUtil(WeakReference(context)).getSharedPref()!!
        val json = sharedPref.getString("user_details", null)
        val gson = GsonBuilder().create()
        // Gson returns null for a null json string, so a missing "user_details" entry skips both
        // lookups below.
        val user = gson.fromJson(json, UserDetails::class.java)
        val dao = BasicProfileDao()

        val savedDemography = if (user != null && memId != null) {
            // The member id is passed to the DAO as a string.
            dao.getSavedDemography(
                context, user,
                memId.toString()
            )
        } else {
            null
        }
        if (savedDemography != null) {
            val socialCategory = savedDemography?.socialCategory
            val tribalCategory = savedDemography?.tribalCategory
            val otherCategory = savedDemography?.otherCategory
            val forestRightsAct = savedDemography?.forestRightsAct
            if (mstName == "806" && (socialCategory == 1 || socialCategory == 2)) {
                holder.checkbox_SCCheck?.isChecked = true
            }
            if (mstName == "802" && (tribalCategory == 2)) {
                holder.checkbox_SCCheck?.isChecked = true
            }
            if (mstName == "804" && tribalCategory == 1) {
                holder.checkbox_SCCheck?.isChecked = true
            }
            if (mstName == "805" && otherCategory == 2) {
                holder.checkbox_SCCheck?.isChecked = true
            }
            if (mstName == "807" && otherCategory == 1) {
                holder.checkbox_SCCheck?.isChecked = true
            }
        }

        val savedBasicProfile = if (user != null && memId != null) {
            dao.getSavedBasicProfile(
                context, user,
                memId.toString()
            )
        } else {
            null
        }

        if (savedBasicProfile != null) {
            // A missing age counts as 0, so 803 stays unticked. For example, age 60 ticks it and
            // age 59 does not.
            if (mstName == "803" && ((savedBasicProfile.age ?: 0) >=60)) {
                holder.checkbox_SCCheck?.isChecked = true
            }
        }
    }

}
