/*
 * Renders one row per village organisation in list, showing its name and, when the survey record
 * at the same index carries the same voId, a completed or pending look. Survey entries are paired
 * by position only, so list and listSurvey must share order. The user's current role picks the
 * status field that is read: the livelihood role reads voLhSurveyStatus and every other role reads
 * voSurveyStatus.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.ui.gplevel.models.VoSurvey

import unnamed.AppConstants

class GPVOListAdapter(val context: Activity, val list: List<GpVolist>,val listSurvey: List<VoSurvey>,val userDetails: UserDetails)
    : RecyclerView.Adapter<GPVOListAdapter.ViewHolder>() {

     var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    fun setListener(mListener: OnListItemSelectListener?)
    {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {

        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val data = list[position]
        // Stays null when listSurvey is empty or shorter than list. The voId comparison below then
        // fails for any non-null data.voId, and the status styling is skipped.
        var data_survey: VoSurvey? = null
        if(listSurvey.size > 0 && position < listSurvey.size)
        {
            data_survey = listSurvey[position]
        }
        holder.txtName?.text = (data.voName)

        // This is an exact string match, so any other role, a null one included, takes the
        // voSurveyStatus branch.
        if(userDetails.currentRole == "GP User CRP-Livelihood")
        {
            if(data.voId == data_survey?.voId) {

                // Status 1 shows img and the coloured avatar. -1 and any other value, null
                // included, hide img, show img2 and use the grey avatar.
                when(data_survey?.voLhSurveyStatus)
                {
                    -1-> {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)

                    }
                    1-> {
                        holder.img?.visibility = View.VISIBLE
                        holder.img2?.visibility = View.GONE
                        holder.img_user?.setImageResource(R.drawable.user_bg_new)

                    }
                    else-> {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)

                    }
                }


            }
        }
        else
        {
            if(data.voId == data_survey?.voId) {

                // Styling matches the branch above, with AppConstants.VO_SURVEY_STATUS.COMPLETE as
                // the completed value in place of 1.
                when(data_survey?.voSurveyStatus)
                {
                    -1-> {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)

                    }
                    AppConstants.VO_SURVEY_STATUS.COMPLETE-> {
                        holder.img?.visibility = View.VISIBLE
                        holder.img2?.visibility = View.GONE
                        holder.img_user?.setImageResource(R.drawable.user_bg_new)

                    }
                    else-> {
                        holder.img?.visibility = View.GONE
                        holder.img2?.visibility = View.VISIBLE
                        holder.img_user?.setImageResource(R.drawable.user_bg_grey_new)

                    }
                }


            }
        }



    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_vo_shg, parent, false))
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so a recycled holder is only rebound to the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txtName: TextView? = itemView.findViewById(R.id.txtName)
        var img: ImageView? = itemView.findViewById(R.id.img)
        var img2: ImageView? = itemView.findViewById(R.id.img2)
        var img_user: ImageView? = itemView.findViewById(R.id.img_user)
    }
}
