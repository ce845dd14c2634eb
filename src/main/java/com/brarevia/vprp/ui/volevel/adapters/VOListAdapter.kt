/*
 * Binds each Volist row to a VO name, upload/complete status icons, a survey-status avatar and a
 * "done/total" SHG count. For each row, the adapter looks up that VO's SHG lists through
 * VOEntMediator, using the user details stored as JSON in shared preferences. The lookup returns
 * the total list and also overwrites the shared pendingShgList field, which the bind code then
 * reads. Taps on the row or its upload icon go to the listener with the tapped view's id.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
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
import com.brarevia.vprp.mediator.VOEntMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.DownloadHolder

import java.lang.ref.WeakReference

import unnamed.AppConstants

class VOListAdapter(
    val context: Activity,
    val list: List<Volist>,
) : RecyclerView.Adapter<VOListAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?)
    {
        this.mListener = mListener
    }

    /**
     * Shared by all rows and overwritten by each getTotalShgList call, so it only holds the
     * pending list of the row most recently bound.
     */
    var pendingShgList: List<Shglist>? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shgList=list[position]
       holder.txt_vo?.text=shgList.voName



        // "submitted_to_gp" shows the upload icon, "uploaded" shows the complete icon, and any
        // other status hides both.
        if (shgList.dataStatus == "submitted_to_gp") {
            holder.img_upload?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
        } else if (shgList.dataStatus == "uploaded") {
            holder.img_complete?.visibility = View.VISIBLE
            holder.img_upload?.visibility = View.GONE
        } else {
            holder.img_upload?.visibility = View.GONE
            holder.img_complete?.visibility = View.GONE
        }

        var totalShgList: List<Shglist>? = null
        // Has to run before the count is built, because getTotalShgList is what refreshes
        // pendingShgList; if voId is null, it is skipped and the total stays null.
        if (shgList.voId!=null) totalShgList = shgList.voId?.let { getTotalShgList(it,context) }

        var totalcnt = totalShgList?.size.toString()
        // The first number is total minus pending, i.e. SHGs already done: 10 SHGs with 3 pending
        // gives "7", shown as "7/10"; if either list is null, it becomes "null".
        var  pendingcnt =pendingShgList?.let { pendingShgList -> totalShgList?.let { tshg -> tshg.size - pendingShgList.size } }.toString()
        Log.d("ckggdd",(pendingShgList?.size.toString()+" "+totalShgList?.size.toString()))
        holder.txtMemCount?.text=(pendingcnt+"/"+ totalcnt )


        // A COMPLETE survey shows the normal avatar; any other or null status shows the grey one.
        if (shgList.surveyStatus != null && shgList.surveyStatus==AppConstants.VO_SURVEY_STATUS.COMPLETE) {
            holder.img_user?.setImageResource(R.drawable.user_bg)
        }
        else
        {
            holder.img_user?.setImageResource(R.drawable.user_bg_grey)
        }

        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout,shgList)
        }

        // Only an icon with VISIBLE state can be tapped, which by the branch above is the
        // "submitted_to_gp" case.
        holder.img_upload?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_upload,shgList)
        }

    }

    /**
     * Rebuilds the user from prefs on every bind, then fetches both the VO's full SHG list
     * (returned) and its pending list (stored in pendingShgList).
     */
    private fun getTotalShgList(voId1: Int,context:Context): List<Shglist>? {
        ShgDao()
        val prefUtil =
            PrefUtil(WeakReference<Context?>(context))
        val preferences = prefUtil.sharedPref

        // The !! throws if sharedPref is null; a missing key yields null JSON, which Gson turns
        // into a null user.
        val me = preferences!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val user: UserDetails? = gson.fromJson(me, UserDetails::class.java)
        var vo=VOEntMediator()
        var members: List<Shglist>? =
            vo.getShgListByVoId(context = context, userDetails = user, voId1, DownloadHolder.downloadResponse)

        // With no user, pendingShgList becomes null, so the row's done count shows "null".
        pendingShgList = user?.let { vo.getPendingShgList(context, it,voId1, DownloadHolder.downloadResponse) }
        Log.d("PendingSHGList","${members?.size} ${pendingShgList?.size}")
        Log.d("PendingSHGList","${members?.size} ${pendingShgList?.size}")

        return members
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context).inflate(
            R.layout.cell_vo, parent, false)
        return ViewHolder(v)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_vo: TextView?= null
        var txtMemCount: TextView?= null
        var img_upload: ImageView? = null
        var img_user: ImageView? = null
        var img_complete: ImageView? = null
        var layout: LinearLayout? = null

        init {

            txt_vo=itemView.findViewById(R.id.txt_vo)
            img_upload=itemView.findViewById(R.id.img_upload)
            img_complete=itemView.findViewById(R.id.img_complete)
            layout=itemView.findViewById(R.id.layout)
            img_user=itemView.findViewById(R.id.img_user)
            txtMemCount=itemView.findViewById(R.id.txtMemCount)
        }
    }
}
