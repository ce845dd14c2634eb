/*
 * Binds a list of Gp records to rows of the cell_gp layout, showing each GP's name, an upload or
 * completion icon, a survey image and a completed-over-total VO count. onBindViewHolder does all
 * the work. For each row it calls getTotalVOList, which reads the saved user details and queries
 * ShgDao. That call also refreshes the shared pendingVoList field, which the same bind then reads.
 * Taps on a row or on its upload icon go to the optional mListener, tagged with the tapped view's
 * id.
 */
package unnamed

import android.app.Activity
import android.content.Context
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
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.preferences.PrefUtil
import java.lang.ref.WeakReference

class GPListAdapter(val context: Activity, val list: List<Gp>) : RecyclerView.Adapter<GPListAdapter.ViewHolder>() {
    /**
     * Stays null until setListener is called, and the safe calls drop any click made before then.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate:String? = null
    /**
     * getTotalVOList overwrites this on every bind, so it only holds the completed VOs of the row
     * bound most recently.
     */
    var pendingVoList: List<GpVolist>? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.txt_gp?.text = item.gpName
        // Every branch sets both icons because a recycled holder keeps the visibility left by the
        // row it showed before.
        if (item.dataStatus!=null && item.dataStatus=="submitted_to_mc") {
            holder.img_upload?.visibility = View.VISIBLE
            holder.img_complete?.visibility = View.GONE
        } else if(item.dataStatus!=null && item.dataStatus=="uploaded") {
            holder.img_complete?.visibility = View.VISIBLE
            holder.img_upload?.visibility = View.GONE
        }
        else{
            holder.img_upload?.visibility = View.GONE
            holder.img_complete?.visibility = View.GONE
        }
        if(item.surveyStatus == AppConstants.GP_SURVEY_STATUS.COMPLETE) holder.img_user?.setImageResource(R.drawable.user_bg)
        else holder.img_user?.setImageResource(R.drawable.user_bg_grey)
        holder.layout?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout, item)
        }
        holder.img_upload?.setOnClickListener {
            mListener?.onListItemSelected(R.id.img_upload, item)
        }
        // getTotalVOList must run before the next line reads pendingVoList, because it replaces
        // that field for this GP. When gpId is null the call is skipped and the count reuses the
        // previous row's list. With 3 completed out of 7 VOs the text reads 3/7.
        val totalVoListCount = item.gpId?.let { getTotalVOList(it, context) }?.size.toString()
        val pendingListCount = pendingVoList?.size.toString()
        holder.txtMemCount?.text =  "$pendingListCount/$totalVoListCount"
    }

    // Also refreshes pendingVoList with the completed VOs of this GP
    private fun getTotalVOList(gpId : Int,context: Context) : List<GpVolist>? {
        // Each call builds a new DAO, Gson and PrefUtil and parses the stored user_details JSON.
        // sharedPref!! throws if PrefUtil has no preferences, and without user details both lists
        // come back null.
        val dao= ShgDao()
        val gson = GsonBuilder().create()
        val prefUtil = PrefUtil(WeakReference(context))
        val userPref = prefUtil.sharedPref!!.getString("user_details", null)
        val userDetails = gson.fromJson(userPref, UserDetails::class.java)
        var list : List<GpVolist>? = null
        if(userDetails!=null){
            list = dao.getVoListByGpId(context,userDetails,gpId)
        }
        pendingVoList = if(userDetails!=null){
            ShgDao().getCompletedVoListFromGp(context, userDetails, gpId)
        } else null
        return list
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_gp, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_gp: TextView? = itemView.findViewById(R.id.txt_gp)
        var img_upload: ImageView? = itemView.findViewById(R.id.img_upload)
        var img_complete: ImageView? = itemView.findViewById(R.id.img_complete)
        var img_user: ImageView? = itemView.findViewById(R.id.img_user)
        var txtMemCount : TextView? = itemView.findViewById(R.id.txtMemCount)
    }
}
