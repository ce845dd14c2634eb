/*
 * Binds a nullable list of EntitlementApplication records to ranking rows inflated from
 * cell_livelihood_vo_ranking_gf. Each row shows a beneficiary summary, SHG name, member count, SHG
 * rank and VO rank. Taps on the edit icons go to mListener with the tapped view's id and the row's
 * record, so setListener must be called first or taps do nothing. Two stored preferences, vo_num
 * and gp_count, are read on each bind: vo_num decides whether the SHG rank is shown, and gp_count
 * decides whether VO rank editing is offered.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.VprpPreference

class VOGFRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<VOGFRankingAdapter.ViewHolder>() {

    /**
     * Receives row taps as (view id, record) pairs. It stays null until setListener is called.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var txt_shg: TextView? = null
        var txt_noOfMems: TextView? = null
        var txt_shgRank: TextView? = null
        var txt_voRank: TextView? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_editVoRank: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_shg = itemView.findViewById(R.id.txt_shg)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            txt_shgRank = itemView.findViewById(R.id.txt_shgRank)
            txt_voRank = itemView.findViewById(R.id.txt_voRank)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_editVoRank = itemView.findViewById(R.id.img_editVoRank)
        }
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        // A null list is shown as an empty list.
        return list?.size?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position is below getItemCount here, so a non-null list holds this index.
        val document: EntitlementApplication? = list?.get(position)

        if (document != null && !document.beneficiaries.isNullOrEmpty()) {
            // With three beneficiaries whose first is named Asha, the row reads "Asha and 2
            // others".
            if ((document.beneficiaries?.size ?: 0) > 1){
                holder.txt_name?.text = document.beneficiaries?.get(0)?.bfyName + " and " + document.beneficiaries?.size?.minus(1) + " others"
            }else{
                holder.txt_name?.text = document.beneficiaries?.get(0)?.bfyName
            }

            // Set only for rows with beneficiaries; other rows clear the name and listener below.
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, document)
            }
        } else {
            holder.txt_name?.text = ""
            holder.img_editLayout?.setOnClickListener(null)
        }

        holder.txt_shg?.text = document?.shgName

        // The VO's own entries show no SHG rank
        if (VprpPreference.getInstance()?.getString(context, "vo_num") == document?.orgId.toString()){
            holder.txt_shgRank?.text = "-"
        } else {
            // A missing rank is shown as "0", not left blank.
            if (document?.entApplRank!=null){
                holder.txt_shgRank?.text = document.entApplRank.toString()
            }else{
                holder.txt_shgRank?.text = "0"
            }
        }


        if (document?.entApplVoRank!=null){
            holder.txt_voRank?.text = document.entApplVoRank.toString()
        }else{
            holder.txt_voRank?.text = "0"
        }


        holder.txt_noOfMems?.text = document?.count.toString()

        // Reading gp_count again on every bind means a changed preference takes effect as rows
        // rebind.
        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        gpCount?.let {
            // This is a string comparison, not a numeric one, so "2".compareTo("0") is positive
            // and the pencil is greyed with no click listener set here. The value "0" gives zero,
            // which enables editing.
            if (it.compareTo("0") > 0){
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
            }else{
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))

                // Passes img_editVoRank's id so the listener can tell this tap apart from
                // img_editLayout taps.
                holder.img_editVoRank?.setOnClickListener {
                    document?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.img_editVoRank,
                            it1
                        )
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.cell_livelihood_vo_ranking_gf, parent, false)
        return ViewHolder(view)
    }
}
