/*
 * Shows a filterable list of MasterList reasons as checkbox rows and reports each user toggle to
 * mListener as "yes" or "no". Six fixed ids are shown disabled in light gray and are ticked only
 * when getSavedData finds matching values in the member's saved demography or basic profile. Every
 * other row is enabled and starts checked when its mstName appears in reasonList. getFilter
 * narrows list by a case-insensitive mstName prefix into filteredList, which getItemCount and
 * onBindViewHolder both read, so positions sent to the listener index filteredList, not list.
 * Toggles are dropped until setListener supplies a listener.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.annotation.SuppressLint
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

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference
import java.util.Locale

import unnamed.OnListItemCheckListener

/**
 * memId selects whose saved demography and basic profile getSavedData reads for the locked rows.
 */
class RankingReasonAdapter(
    val context: Activity,
    val list: List<MasterList>,
    val reasonList: List<MasterList>,
    val memId: Int
) : RecyclerView.Adapter<RankingReasonAdapter.ViewHolder>(), Filterable {
    var formattedDate: String? = null
    var mListener: OnListItemCheckListener? = null
    /**
     * Starts as the whole list and is replaced only by publishResults, so counts and positions
     * always refer to the current filter result.
     */
    private var filteredList: List<MasterList> = list

    fun setListener(mListener: OnListItemCheckListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    // Reasons derived from the saved member data are locked and pre-filled; the rest follow the reason list
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Positions at or past filteredList.size bind nothing, and the row keeps whatever it
        // showed before.
        if (position < filteredList.size) {
            val li = filteredList[position]
            val id = li.id
            val name = li.mstName
            holder.txt_reason?.text = li.mstName
            // The previous row's listener is cleared first, so the checked state set below
            // reports nothing.
            holder.checkbox_SCCheck?.setOnCheckedChangeListener(null)
            // Holders are recycled, so without this reset a row reused from a checked reason would
            // stay checked.
            holder.checkbox_SCCheck?.isChecked = false
            when (id) {
                "806", "802", "804", "805", "807", "803" -> {
                    // Locked ids start unchecked and are ticked only when getSavedData matches.
                    holder.checkbox_SCCheck?.isEnabled = false
                    getSavedData(memId, id, holder)
                    val color = Color.LTGRAY
                    holder.txt_reason?.setTextColor(color)
                }
                else -> {
                    holder.checkbox_SCCheck?.isEnabled = true
                    val color = Color.BLACK
                    holder.txt_reason?.setTextColor(color)

                    // Matching is by mstName, not id, so a reasonList entry checks every row with
                    // an equal name.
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
                    // This assignment replaces any listener set in the loop above, so every
                    // enabled row reports "yes" when checked and "no" when unchecked, with the
                    // position captured at bind time.
                    holder.checkbox_SCCheck?.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked)
                            mListener?.onListItemChecked(R.id.checkbox_reason, li, position, "yes")
                        else
                            mListener?.onListItemChecked(R.id.checkbox_reason, li, position, "no")

                    }
                }
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_ranking_reason, parent, false)
        return ViewHolder(view)
    }


    // Checks a locked reason when the member's saved demography or basic profile matches it
    private fun getSavedData(memId: Int?, itemId: String?, holder: ViewHolder?) {
        // The member data is read again on every bind of a locked row; the !! throws if
        // getSharedPref returns null.
        val prefUtil = PrefUtil(WeakReference(context))
        val sharedPref = prefUtil.getSharedPref()
        val gson: Gson =
            GsonBuilder().create()
        val userDetails: UserDetails? =
            gson.fromJson(sharedPref!!.getString("user_details", null), UserDetails::class.java)
        val basicProfileDao = BasicProfileDao()
        // The demography lookup needs both the parsed user_details and a memId; without either,
        // only the basic-profile check below can tick the box.
        val demographyTemp = if (userDetails != null && memId != null) {
            basicProfileDao.getSavedDemography(
                context,
                userDetails, memId.toString()
            )
        } else {
            null
        }
        if (demographyTemp != null) {
            val socialCategory: Int = demographyTemp.socialCategory
            val tribalCategory: Int = demographyTemp.tribalCategory
            val otherCategory: Int = demographyTemp.otherCategory
            val indigenousForestDweller = demographyTemp.forestRightsAct


            // Each block tests one id, so only the block whose id equals itemId can apply. For
            // example, itemId "806" with socialCategory 2 is checked, while socialCategory 3
            // leaves it unchecked.
            when {
                itemId == "806" && (socialCategory == 1 || socialCategory == 2) -> {
                    holder?.checkbox_SCCheck?.isChecked = true
                }
            }
            when {
                itemId == "802" && tribalCategory == 2 -> {
                    holder?.checkbox_SCCheck?.isChecked = true
                }
            }
            when {
                itemId == "804" && tribalCategory == 1 -> {
                    holder?.checkbox_SCCheck?.isChecked = true
                }
            }
            when {
                itemId == "805" && otherCategory == 2 -> {
                    holder?.checkbox_SCCheck?.isChecked = true
                }
            }
            when {
                itemId == "807" && otherCategory == 1 -> {
                    holder?.checkbox_SCCheck?.isChecked = true
                }
            }
        }
        // The basic profile is fetched separately, with the same need for both memId and
        // userDetails.
        val demographyTemp_ = memId?.let {
            userDetails?.let { it1 ->
                basicProfileDao.getSavedBasicProfile(
                    context,
                    it1, it.toString()
                )
            }
        }
        if (demographyTemp_ != null) {
            val age = demographyTemp_.age
            // This parses as (age ?: 0) >= 60. An age of 65 ticks row "803", and a null age counts
            // as 0 and leaves it unchecked.
            if (itemId == "803" && age ?: 0 >= 60) {
                holder?.checkbox_SCCheck?.isChecked = true
            }
        }
    }

    /**
     * Views are looked up once per holder; the fields are nullable because findViewById returns
     * null when an id is absent from the layout.
     */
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
     * The id is just the position, so it changes whenever the filter reorders or shrinks the rows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getFilter(): Filter? {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint becomes an empty query, which restores the full list.
                val query = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
                Log.d("Filtering", "Query: $query")

                val filteredResults = if (query.isBlank()) {
                    list
                } else {
                    // Only prefixes match: query "ag" keeps "Agriculture" but drops "Wage".
                    // Entries with a null mstName never match.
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
                // The whole list is swapped and every row is rebound, which also re-runs the
                // saved-data checks for the locked rows.
                filteredList = results?.values as List<MasterList>
                Log.d("Filtering", "Publishing results. Filtered List Size: ${filteredList.size}")
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
