/*
 * Shows entitlement applications as rows, each with a nested list of planned activities and
 * supports, plus edit, delete, availed and menu icons. On every bind the adapter parses the saved
 * user details JSON from shared preferences. It then asks LHPlanningDao for the activity and
 * support planning of the row's id and memId, and hands both lists to a nested
 * ActivityAdapterForOtherPlanList. A stored vo_count decides whether the icons are greyed with no
 * click handling, or coloured and wired to the listener. Clicks reach the listener given to
 * setListener as the clicked view's id and the row's EntitlementApplication.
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

class SHGLHOtherPlansRankingAdapter(val context: Activity,
                                     val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<SHGLHOtherPlansRankingAdapter.ViewHolder>() {
    /**
     * Read inside each click lambda when the click happens, not at bind time, so setting it after
     * binding still takes effect; while it is null, clicks do nothing.
     */
    var mListener: OnListItemSelectListener? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var activityAdapter: ActivityAdapterForOtherPlanList? = null
    var supportAdapter: SupportAdapterForPlanList? = null

    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // A null list is shown as zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entApply = list?.get(position)

        if(entApply?.entApplyFy == (AppConstants.FY_YEAR - 1).toString()) {
            holder.img_availed?.visibility = View.VISIBLE
            holder.img_delete?.visibility = View.GONE
        } else {
            holder.img_delete?.visibility = View.GONE
            holder.img_availed?.visibility = View.VISIBLE
        }

        val lhPlanningDao = LHPlanningDao()

        val prefUtil = PrefUtil(WeakReference(context))
        val sharedPref: SharedPreferences? = prefUtil.sharedPref
        // The !! throws if PrefUtil gives no SharedPreferences. With no stored "user_details",
        // Gson's fromJson returns null for the null string, so both planning lists stay null and
        // the nested list is cleared below.
        val userJson = sharedPref!!.getString("user_details", null)
        val userData: UserDetails? = GsonBuilder().create().fromJson(userJson, UserDetails::class.java)

        // A missing member id leaves the planning lists null
        val lhActivityPlanningList: List<LhPlanningActivity>? = entApply?.id?.toInt()?.let { id -> userData?.let { details -> lhPlanningDao.getLhActivityPlanning(
            context,
            details,
            id,
            entApply?.memId ?: return@let null,
        )}}

        // A null memId here likewise leaves the support list null while the rest of the row
        // is still bound.
        val lhSupportPlanningList: List<LhPlanningSupport>? = entApply?.id?.toInt()?.let { id -> userData?.let { details -> lhPlanningDao.getLhSupportPlanning(
            context,
            details,
            id,
            entApply?.memId ?: return@let null,
        )}}

        val activities = lhActivityPlanningList?.map { it.activity }?.joinToString(", ")
        val supports = lhSupportPlanningList?.map { it.typeOfSupport }?.joinToString(", ")

        val activitiesList = activities?.split(" - ")

        // **Activities RecyclerView**
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_activities?.hasFixedSize()
        // Each bind makes a new LinearLayoutManager because a layout manager can serve only one
        // RecyclerView; the mlayoutManager field keeps only the one made by the latest bind.
        holder.recycler_activities?.layoutManager = mlayoutManager
        holder.recycler_activities?.itemAnimator = DefaultItemAnimator()

        // Nested items are only set when both lists were loaded; otherwise the nested list is
        // cleared.
        if (lhSupportPlanningList != null && lhActivityPlanningList != null) {
            setActivityAdapter(lhActivityPlanningList, lhSupportPlanningList, holder)
        } else {
            holder.recycler_activities?.adapter = null
        }

        val voCount = VprpPreference.getInstance()?.getString(context, "vo_count")

        // If vo_count is not stored, neither branch runs, so a recycled row keeps the icons and
        // click listeners left by its previous binding.
        if (voCount != null) {
            // This is a string comparison, not a numeric one: "5" and "10" count as above "0",
            // while "" and "-1" do not, because '-' sorts before '0'.
            if (voCount.compareTo("0") > 0) {
                // In the grey branch the click listeners from an earlier binding are cleared.
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey_bg));
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg));
                holder.img_delete?.setOnClickListener(null)
                holder.img_editLayout?.setOnClickListener(null)
                holder.img_availed?.setOnClickListener(null)
                holder.menu?.setOnClickListener(null)
            } else {
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg));
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg));
                // Only this branch sets the green availed icon; the grey branch leaves
                // img_availed's image as it was.
                holder.img_availed?.setImageDrawable(context.resources.getDrawable(R.drawable.check_box_green));

                holder.img_delete?.setOnClickListener {
                    // The lambda captures the entApply bound here, so a click reports the entry
                    // this row showed when it was last bound.
                    entApply?.let { list -> mListener?.onListItemSelected(R.id.img_delete,list) }
                }

                holder.img_editLayout?.setOnClickListener {
                    entApply?.let { list -> mListener?.onListItemSelected(R.id.img_editLayout,list) }
                }

                holder.img_availed?.setOnClickListener {
                    entApply?.let { list -> mListener?.onListItemSelected(R.id.img_availed,list) }
                }

                holder.menu?.setOnClickListener {
                    if (entApply != null) {
                        mListener?.onListItemSelected(R.id.menu, entApply)
                    }
                }
            }

        }

    }

    /**
     * Inflating with the parent but attachToRoot false gives the row the parent's layout params
     * and lets RecyclerView attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.cell_lh_other_plan_list, parent, false
            )
        )

    }

    /**
     * A new nested adapter is made for every bound row, so the activityAdapter field refers only
     * to the row bound most recently.
     */
    private fun setActivityAdapter(activityPlanningList: List<LhPlanningActivity>, supportPlanningList: List<LhPlanningSupport>, holder: ViewHolder) {
        // Initialize and set the Activity Adapter
        activityAdapter = ActivityAdapterForOtherPlanList(context, activityPlanningList, supportPlanningList)
        holder.recycler_activities?.adapter = activityAdapter

        // The adapter was just set on the nested RecyclerView, so this call redraws that row's
        // nested list from the two given lists.
        activityAdapter?.notifyDataSetChanged()


    }



    /**
     * Views are looked up once per inflated row. A layout without one of these ids yields null,
     * and every use above goes through ?. so that view is skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var menu: ImageView? = itemView.findViewById(R.id.menu)
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var recycler_activities: RecyclerView? = itemView.findViewById(R.id.recycler_activities)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
        var img_availed: ImageView? = itemView.findViewById(R.id.img_availed)


    }

}
