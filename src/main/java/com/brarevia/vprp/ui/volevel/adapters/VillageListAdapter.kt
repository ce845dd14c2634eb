/*
 * Lists villages by name and sets each row's icons and click handling from the village's
 * dataStatus. For rows not yet submitted, getSavedData also reads the stored user details from
 * shared preferences and looks up the village's saved area through LHVillageProfileDao. When that
 * area has a non-zero status, the row shows the completed and upload icons and wires the upload
 * tap. Row and upload taps go to the listener given to setListener, as a view id plus the village
 * item.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.offline.response.VillageList
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.volevel.models.voprofile.VillageArea
import java.lang.ref.WeakReference
import unnamed.AppConstants

class VillageListAdapter(val context: Activity, val list: List<VillageList>) :
    RecyclerView.Adapter<VillageListAdapter.ViewHolder>() {
    /**
     * Shared by the row and upload listeners; a null listener makes row taps do nothing, and
     * upload taps call it null-safely.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = list[position]
        holder.txt?.text = listItem.villageName
        // A village not yet uploaded offers its upload once its profile is complete
        if (listItem.dataStatus != AppConstants.VO_VILLAGE_STATUS.SUBMITTED) getSavedData(context, listItem.villageId, holder, listItem)

        // Status 2 shows the completed icon and clears the row and upload listeners, so a holder
        // recycled from a status 0 or 1 row is no longer clickable. Any other status leaves both
        // the icon and the listener unchanged.
        if (listItem.dataStatus == AppConstants.VO_VILLAGE_STATUS.SAVED){
            holder.img_complete?.visibility = View.GONE
            holder.layout?.setOnClickListener {
                if (mListener != null) {
                    mListener?.onListItemSelected(R.id.layout, listItem)
                }
            }
        }else if (listItem.dataStatus == AppConstants.VO_VILLAGE_STATUS.SUBMITTED){
            holder.img_complete?.visibility = View.VISIBLE
            holder.layout?.setOnClickListener(null)
            // Android's setOnClickListener marks a view clickable even when given null, so
            // clickability is switched off afterwards; the other branches set a listener again,
            // which makes a recycled row clickable again.
            holder.layout?.isClickable = false
            holder.img_upload?.setOnClickListener(null)
        }else if (listItem.dataStatus == AppConstants.VO_VILLAGE_STATUS.NOT_SUBMITTED){
            holder.img_complete?.visibility = View.GONE
            holder.layout?.setOnClickListener {
                if (mListener != null) {
                    mListener?.onListItemSelected(R.id.layout, listItem)
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_village, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt: TextView? = itemView.findViewById(R.id.txt)
        var img_upload: ImageView? = itemView.findViewById(R.id.img_upload)
        var img_user: ImageView? = itemView.findViewById(R.id.img_user)
        var img_complete: ImageView? = itemView.findViewById(R.id.img_complete)
        /**
         * These are the drawables of the freshly inflated cell, kept so getSavedData can restore a
         * recycled row's icons when its village has no saved area.
         */
        val defaultUpload = img_upload?.drawable
        val defaultComplete = img_complete?.drawable
    }

    private fun getSavedData(
        context: Activity,
        villageId: Int?,
        holder: VillageListAdapter.ViewHolder,
        listItem: VillageList
    ) {
        val villageLHDao = LHVillageProfileDao()
        // Runs on every bind of a non-submitted row, so the stored user details are read and
        // parsed each time; the !! throws if no preferences object is available.
        val sharedPref = PrefUtil(WeakReference(context)).sharedPref
        var area: VillageArea? = null
        val json: String? = sharedPref!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        // Gson returns null for a null json string, so with no stored user details the area lookup
        // is skipped and the else branch resets the row.
        val details = gson.fromJson(json, UserDetails::class.java)
        if (details != null)
            area =
                villageLHDao.getVillageAreaOfVillage(context, details, villageId.toString())
        // For example, status 1 shows the green check and the red upload icon with the upload
        // visible; status 2 does the same but hides the upload icon while keeping its listener;
        // status 0 or null restores the default icons.
        if ((area != null) && (area.status != null) &&
            (area.status != 0)
        ) {
            holder.img_complete?.setImageDrawable(context.getDrawable(R.drawable.check_box_green))
            holder.img_upload?.setImageDrawable(
                context.getDrawable(
                    R.drawable.ic_baseline_cloud_upload_red
                )
            )

            holder.img_upload?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_upload, listItem)
            }
            holder.img_upload?.visibility = if (area.status == 2) View.INVISIBLE else View.VISIBLE
        } else {
            holder.img_complete?.setImageDrawable(holder.defaultComplete)
            holder.img_upload?.setImageDrawable(holder.defaultUpload)
            // Clearing the listener stops a recycled row from uploading the village it showed
            // before.
            holder.img_upload?.setOnClickListener(null)
        }
    }


}
