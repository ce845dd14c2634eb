/*
 * Shows one row per SHG in list and marks each as surveyed or not. onBindViewHolder pairs each SHG
 * with the survey entry at the same index rather than looking it up by id. It reads the livelihood
 * survey status or the general survey status, depending on the user's role. Status 1 shows img and
 * the coloured background, and any other status shows img2 and the grey background.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.volevel.models.shgsurvey.ShgSurvey

class VOSHGListAdapter(
    val context: Activity,
    val list: List<Shglist>,
    val listSurvey: List<ShgSurvey>,
    val userDetails: UserDetails
) : RecyclerView.Adapter<VOSHGListAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    var formattedDate: String? = null

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Example: with three SHGs and two survey entries, position 2 has no survey entry, so that
     * row's name and icons stay as the layout inflated them.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        if (position < listSurvey.size) {
            val surveyItem = listSurvey[position]
            holder.txtName?.text = item.shgName
            // Only this exact role string selects shgLhsurveyStatus; any other role goes to the
            // else branch, which reads shgSurveyStatus.
            if (userDetails.currentRole == "VO User CRP-Livelihood") {
                // Entries are paired by index, so if the two lists are ordered differently the ids
                // differ and this row's icons are not changed.
                if (item.shgId == surveyItem.shgId) {
                    Log.d("Tester", surveyItem.shgLhsurveyStatus.toString())
                    // Null, -1 and any value other than 1 all end grey with img2 shown; only 1
                    // shows img.
                    if (surveyItem.shgLhsurveyStatus != null && surveyItem.shgLhsurveyStatus == -1) {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)
                    } else if (surveyItem.shgLhsurveyStatus != null && surveyItem.shgLhsurveyStatus == 1) {
                        holder.img?.visibility = View.VISIBLE
                        holder.img2?.visibility = View.GONE
                        holder.img_user?.setImageResource(R.drawable.user_bg_new)
                    } else {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)
                    }
                }
            } else {
                if (item.shgId == surveyItem.shgId) {
                    if (surveyItem.shgSurveyStatus != null && surveyItem.shgSurveyStatus == -1) {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)
                    } else if (surveyItem.shgSurveyStatus != null && surveyItem.shgSurveyStatus == 1) {
                        holder.img?.visibility = View.VISIBLE
                        holder.img2?.visibility = View.GONE
                        holder.img_user?.setImageResource(R.drawable.user_bg_new)
                    } else {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)
                    }
                }
            }

        }
    }

    /**
     * Each view is looked up once per holder. findViewById gives null for an id missing from the
     * layout, and the ?. calls then skip that view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img: ImageView? = itemView.findViewById(R.id.img)
        var img_user: ImageView? = itemView.findViewById(R.id.img_user)
        var img2: ImageView? = itemView.findViewById(R.id.img2)
        var txtName: TextView? = itemView.findViewById(R.id.txtName)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.cell_vo_shg, parent, false)
        return ViewHolder(v)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView does not reuse a
     * holder bound at one position for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
