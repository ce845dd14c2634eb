/*
 * Binds a nullable list of entitlement applications to rows in a RecyclerView. Each row shows a
 * beneficiary summary, the SHG and VO names, the GP and VO ranks and a member count, and even rows
 * are striped grey. Taps on the edit icons go to one listener, which gets the tapped icon's view
 * id and the application. A stored "mc_count" preference decides whether VO-rank editing is
 * offered.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.VprpPreference

class GPGFRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) :
    RecyclerView.Adapter<GPGFRankingAdapter.ViewHolder>(){
    var mListener: OnListItemSelectListener? = null

    /**
     * The click lambdas read mListener only when tapped, so a listener set after rows are bound
     * still receives their clicks.
     */
    fun setListener(listener: OnListItemSelectListener?) {
        this.mListener = listener
    }
    override fun getItemCount(): Int {
        // A null list shows as zero rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val schemes = list?.get(position)

        // Positions 0, 2, 4 and so on get the grey_200 background.
        if (position % 2 == 0) {
            holder.layout?.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey_200
                )
            )
        }

        if(!schemes?.beneficiaries.isNullOrEmpty()) {

            // With three beneficiaries whose first bfyName is X, the text becomes "X and 2
            // others".
            if((schemes?.beneficiaries?.size ?: 0) > 1){
                holder.txt_name?.text = schemes?.beneficiaries?.get(0)?.bfyName + " and " + (schemes?.beneficiaries?.size?.minus(1)) + " others"
            } else {
                holder.txt_name?.text = schemes?.beneficiaries?.get(0)?.bfyName
            }

            // The layout's id goes with the application so the listener can tell this icon from
            // the VO-rank icon.
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(
                    R.id.img_editLayout,
                    schemes
                )
            }

        } else {
            // Holders are recycled, so the name and click are cleared here or a row without
            // beneficiaries would keep the previous row's values.
            holder.txt_name?.text = ""
            holder.img_editLayout?.setOnClickListener(null)
        }

        if (schemes != null) {
            holder.txt_shg?.text = schemes.shgName
            holder.txt_vo?.text = schemes.voName
        }

        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")

        if (schemes != null) {
            // A null rank shows as "0", the same text as a stored rank of 0.
            if(schemes.entApplGpRank != null){
                holder.txt_gpRank?.text = schemes.entApplGpRank.toString()
            } else {
                holder.txt_gpRank?.text = "0"
            }

            if(schemes.entApplVoRank != null){
                holder.txt_voRank?.text = schemes.entApplVoRank.toString()
            } else {
                holder.txt_voRank?.text = "0"
            }
            holder.txt_noOfMems?.text = schemes.count.toString()
        }

        val mcCount = VprpPreference.getInstance()?.getString(context, "mc_count")

        // When the preference is null, neither branch runs, so the icon keeps the drawable and
        // click that the holder's last binding left.
        if (mcCount != null) {
            // The check compares strings, not numbers, so any stored value that sorts after "0"
            // (such as "1" or "5") shows the grey pencil and removes the VO-rank click.
            if (mcCount.compareTo("0") > 0) {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
                holder.img_editVoRank?.setOnClickListener(null)
            } else {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))

                holder.img_editVoRank?.setOnClickListener {
                    // If the row's application is null, the tap does nothing.
                    schemes?.let { it1 ->
                        mListener?.onListItemSelected(R.id.img_editVoRank,
                            it1
                        )
                    }
                }
            }
        }
    }

    var formattedDate: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val rootView = LayoutInflater.from(context).inflate(R.layout.cell_livelihood_gp_ranking_gf, parent, false)
        return ViewHolder(rootView)
    }

    /**
     * Views are looked up once per holder. An id missing from the layout leaves that field null,
     * and the safe calls then skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo)
        var txt_noOfMems: TextView? = itemView.findViewById(R.id.txt_noOfMems)
        var txt_gpRank: TextView? = itemView.findViewById(R.id.txt_gpRank)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_editVoRank: ImageView? = itemView.findViewById(R.id.img_editVoRank)
    }
}
