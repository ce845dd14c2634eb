/*
 * Shows each EntitlementApplication as a row of cell_lh_other_plan_list, with a nested list of
 * that row's support plans. On every bind the adapter reads the user details JSON from shared
 * preferences and passes it, with the row's id and member id, to LHPlanningDao for the activity
 * and support plans. The support plans fill the nested RecyclerView through
 * SupportAdapterForNRMPlanList. The stored "vo_count" preference decides whether the row's icons
 * forward taps to the listener given through setListener, as a view id plus the item.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

import java.lang.ref.WeakReference

import unnamed.AppConstants
import unnamed.VprpPreference

class SHGLHNRMPlansRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) :
    RecyclerView.Adapter<SHGLHNRMPlansRankingAdapter.ViewHolder>() {

    /**
     * Read when a tap happens, so a listener set after rows are bound still receives their taps;
     * while it is null, taps do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var formattedDate: String? = null
    var activityAdapter: SupportAdapterForNRMPlanList ?= null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // A null list is shown as an empty list rather than failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)

        // Matches only when entApplyFy is exactly the text of the year before
        // AppConstants.FY_YEAR; for example, a year of 2024 matches "2023".
        if (item?.entApplyFy == (AppConstants.FY_YEAR - 1).toString()) {
            holder.img_availed?.visibility = View.VISIBLE
            holder.img_delete?.visibility = View.GONE
        }else {
            holder.img_delete?.visibility = View.GONE
            holder.img_availed?.visibility = View.VISIBLE
        }

        val lhPlanningDao = LHPlanningDao()
        // The preferences and Gson parse run again for every bound row; when "user_details" is
        // absent, Gson returns null and both lookups below stay null.
        val pSharedPref: SharedPreferences = PrefUtil(WeakReference(context)).sharedPref!!

        val gson = GsonBuilder()
            .create()

        val userString = pSharedPref.getString("user_details", null)
        val mUserDetailsModel = gson.fromJson<UserDetails>(
            userString, UserDetails::class.java
        )

        // A missing member id leaves both lookups null for this row
        val listActivity = item?.id?.let {
            // The return@let leaves this inner let with null, so a row without memId gets no
            // plans.
            mUserDetailsModel?.let { details ->
                val memberId = item.memId ?: return@let null
                lhPlanningDao.getLhActivityPlanning(
                    context,
                    details,
                    it, memberId
                )
            }
        }

        val listSupport = item?.id?.let {
            mUserDetailsModel?.let { it1 ->
                val memberId = item.memId ?: return@let null
                lhPlanningDao.getLhSupportPlanning(
                    context,
                    it1, it, memberId
                )
            }
        }

        val startDate = listActivity?.map { it.activity }
        val endDate = listSupport?.map { it.typeOfSupport }
        val activityTexts = startDate?.joinToString(", ")
        val supportTexts = endDate?.joinToString(", ")
        val separateText = activityTexts?.split(" - ")

        // A new manager is made for each bind because a LinearLayoutManager can belong to only one
        // RecyclerView; the field keeps only the most recent one.
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_activities?.hasFixedSize()
        holder.recycler_activities?.setLayoutManager(mlayoutManager)
        holder.recycler_activities?.setItemAnimator(DefaultItemAnimator())

        // Clearing the adapter when either lookup is null stops a recycled holder from still
        // showing the previous row's plans.
        if (listSupport != null && listActivity != null) {
            setActivityAdapter(listActivity, listSupport, holder)
        } else {
            holder.recycler_activities?.adapter = null
        }

        // When the preference is absent, neither branch runs, so the icons and listeners stay as
        // an earlier bind of this recycled holder left them.
        val voCount = VprpPreference.instance?.getString(context, "vo_count")
        if (voCount != null) {
            // The count is compared as a string, not a number, so "10" and "5" count as above "0".
            // Only when the check fails do the rows get the active icons and click listeners; with
            // a count above "0" they get greyed icons and no click listeners.
            if (voCount > "0") {
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey_bg))
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_delete?.setOnClickListener(null)
                holder.img_editLayout?.setOnClickListener(null)
                holder.img_availed?.setOnClickListener(null)
                holder.menu?.setOnClickListener(null)
            } else {
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_availed?.setImageDrawable(context.resources.getDrawable(R.drawable.check_box_green))
                // Each listener captures this bind's item, so a tap reports the row currently
                // shown in the holder.
                holder.img_delete?.setOnClickListener {
                    if (item != null)
                        mListener?.onListItemSelected(
                            R.id.img_delete,
                            item
                        )
                }

                holder.img_editLayout?.setOnClickListener {
                    if (item != null)
                        mListener?.onListItemSelected(
                            R.id.img_editLayout,
                            item
                        )
                }

                holder.img_availed?.setOnClickListener {
                    if (item != null)
                        mListener?.onListItemSelected(
                            R.id.img_availed,
                            item
                        )
                }

                holder.menu?.setOnClickListener {
                    if (item != null)
                        mListener?.onListItemSelected(
                            R.id.menu,
                            item
                        )
                }

            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val mView =
            LayoutInflater.from(context).inflate(R.layout.cell_lh_other_plan_list, parent, false)
        return ViewHolder(mView)
    }

    /**
     * Only the support list reaches the nested adapter, together with an empty string as its third
     * argument, so listActivity does not affect what is displayed.
     */
    private fun setActivityAdapter(
        listActivity: List<LhPlanningActivity>,
        listSupport: List<LhPlanningSupport>,
        itemView: ViewHolder
    ) {
        activityAdapter = SupportAdapterForNRMPlanList(
            context,
            listSupport,
            ""
        )
        itemView.recycler_activities?.adapter = activityAdapter
        // The adapter has just been attached with its data, so this call only asks the nested list
        // to draw its rows.
        activityAdapter?.notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once per holder so binds reuse them; the as ImageView casts throw
     * if the layout lacks menu, img_delete or img_availed.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menu: ImageView? = null
        var layout: LinearLayout? = null
        var recycler_activities: RecyclerView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var img_availed: ImageView? = null

        init {
            menu = itemView.findViewById<View>(R.id.menu) as ImageView
            layout = itemView.findViewById(R.id.layout)
            recycler_activities = itemView.findViewById(R.id.recycler_activities)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById<View>(R.id.img_delete) as ImageView
            img_availed = itemView.findViewById<View>(R.id.img_availed) as ImageView
        }
    }
}
