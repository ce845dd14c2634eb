/*
 * Shows each entitlement application as a row, and fills that row with livelihood planning read
 * from local storage. On bind, the adapter parses the stored user details and asks LHPlanningDao
 * for the application's activity and support plans. It then writes the first season label and
 * hands both plan lists to a nested ActivityAdapterForPlanList. A stored vo_count decides whether
 * the edit, delete, availed and menu icons are greyed and inert, or forward clicks to mListener
 * with the pressed view's id and the row's item.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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
import com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings.SHGLHFRankingFragment
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import java.lang.ref.WeakReference
import unnamed.AppConstants
import unnamed.VprpPreference

class SHGLHIRankingAdapter (
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val callBack: SHGLHFRankingFragment,
) :
    RecyclerView.Adapter<SHGLHIRankingAdapter.ViewHolder>() {

    /**
     * Receives row clicks. While it is null, the click listeners set in onBindViewHolder still
     * fire but report nothing.
     */
    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    var formattedDate: String? = null
    var activityAdapter: ActivityAdapterForPlanList? = null
    /**
     * Replaced on every bind, so it only refers to the layout manager of the row bound last, while
     * each nested list keeps its own instance.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var supportAdapter: SupportAdapterForPlanList? = null


    override fun getItemCount(): Int {
        // A null list is shown as an empty list rather than failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val list2 = list?.get(position)

        if (list2?.entApplyFy == (AppConstants.FY_YEAR - 1).toString() ) {
            holder.img_availed?.visibility = View.VISIBLE
            holder.img_delete?.visibility = View.GONE

        } else {
            holder.img_delete?.visibility = View.GONE
            holder.img_availed?.visibility = View.VISIBLE
        }

        val lhPlanDao = LHPlanningDao()
        // The !! throws if PrefUtil returns no preferences. A missing user_details entry makes
        // fromJson return null, so user is null and both plan lists below stay null.
        val pref = PrefUtil(WeakReference(context)).getSharedPref()
        val userDetailsJson = pref!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val user: UserDetails? = gson.fromJson(userDetailsJson, UserDetails::class.java)

        // Binding stops here when a logged-in user's application lacks its id; a missing member
        // id leaves both lists null
        val list = user?.let {
            lhPlanDao.getLhActivityPlanning(
                context,
                it,
                list2?.id ?: return,
                list2?.memId ?: return@let null
            )
        }

        val supportList = user?.let {
            lhPlanDao.getLhSupportPlanning(
                context,
                it,
                list2?.id ?: return,
                list2?.memId ?: return@let null
            )
        }


        // Only the activity names and support types are kept. The plan objects themselves go to
        // the nested adapter unchanged.
        val mActivityTypes = list?.map { it.activity }
        val mSupTypes = supportList?.map { it.typeOfSupport }
        val activityString = mActivityTypes?.joinToString(", ")
        val supString = mSupTypes?.joinToString(", ")

        // Splits the whole joined string, not each activity. For example, "Kharif - Paddy, Rabi -
        // Wheat" splits into "Kharif", "Paddy, Rabi" and "Wheat", so only "Kharif" reaches
        // txt_season.
        val parts = activityString?.split(" - ")

        // An empty activity list joins to "", which splits to a single "", so the label is
        // cleared. A null list leaves the text null.
        holder.txt_season?.text = parts?.get(0)

        // A fresh manager is needed per row because a RecyclerView cannot share one LayoutManager
        // with another.
        mlayoutManager = LinearLayoutManager(context)
        holder.recycler_activities?.hasFixedSize()
        holder.recycler_activities?.setLayoutManager(mlayoutManager)
        holder.recycler_activities?.setItemAnimator(DefaultItemAnimator())
        // The nested adapter needs both lists, so a row with either list missing gets none.
        if(supportList!=null && list!=null) {


            setActivityAdapter(list!!,supportList!!,holder)
        } else {
            holder.recycler_activities?.adapter = null
        }






        // If vo_count was never stored, the block below is skipped. A recycled row then keeps the
        // icons and listeners from the item it showed before.
        var vo_count  = VprpPreference.getInstance()?.getString(context, "vo_count")
        vo_count?.let {
            // This is a string comparison, not a numeric one. For example, "3" and "10" are both
            // greater than "0", while "0" and "" are not. Any value above "0" shows grey icons and
            // clears the click listeners.
            if(it>"0"){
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
                // Each listener sends the view id together with the row's own item, so the
                // receiver can tell which action was chosen for which application.
                holder.img_delete?.setOnClickListener {
                    list2?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.img_delete,
                            it1
                        )
                    }
                }

                holder.img_editLayout?.setOnClickListener {
                    list2?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.img_editLayout,
                            it1
                        )
                    }
                }
                holder.img_availed?.setOnClickListener {
                    list2?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.img_availed,
                            it1
                        )
                    }
                }

                holder.menu?.setOnClickListener {
                    list2?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.menu,
                            it1
                        )
                    }
                }


            }
        }




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent only
        // supplies the layout params.
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_lh_ind_plan_list, parent, false)
        return ViewHolder(view)
    }

    private fun setActivityAdapter(list: List<LhPlanningActivity>,supportList: List<LhPlanningSupport> ,holder: ViewHolder) {
        // A new nested adapter is built on every bind, so activityAdapter only holds the one for
        // the row bound last.
        activityAdapter = ActivityAdapterForPlanList(context, list,supportList)
        holder.recycler_activities?.setAdapter(activityAdapter)
        // Setting the adapter already triggers a full layout of the nested list, and this call
        // repeats that refresh.
        activityAdapter?.notifyDataSetChanged()

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById returns null for an id that is missing from the layout, which is why each
         * view is nullable and reached with ?. throughout.
         */
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_season: TextView? = itemView.findViewById(R.id.txt_season)
        var recycler_activities: RecyclerView? = itemView.findViewById(R.id.recycler_activities)
        var menu: ImageView? = itemView.findViewById(R.id.menu)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
        var img_availed: ImageView? = itemView.findViewById(R.id.img_availed)


    }


}
