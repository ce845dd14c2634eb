/*
 * Binds entitlement applications into ranking rows that show the first beneficiary's name, the
 * member count, the SHG name, the SHG rank and the VO rank. Two stored preferences steer each
 * bind: "vo_num" decides whether the SHG rank shows as "-", and "gp_count" decides whether the
 * VO-rank pencil is grey or active. Taps on either edit icon pass that icon's view id and the
 * row's application to the listener, so the host tells the two edit actions apart by id.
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

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication

import unnamed.VprpPreference

class VOIFRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?): RecyclerView.Adapter<VOIFRankingAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null
    /**
     * Handlers read mListener when tapped, not when bound, so a later call also reaches rows
     * already on screen; passing null makes taps do nothing.
     */
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }
    override fun getItemCount(): Int {
        return list?.size ?: 0
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var item = list?.get(position)
        var beneficiaryList = false
        // The isNullOrEmpty test runs first, so the !! in the second operand is reached only for a
        // non-null list; the second check repeats the first.
        beneficiaryList = !item?.beneficiaries.isNullOrEmpty() && item?.beneficiaries?.isNotEmpty()!!
        if(beneficiaryList){
            // Only the first beneficiary's name is shown; with none, the name view is cleared.
            holder.txt_name?.text = item?.beneficiaries?.get(0)?.bfyName
            holder.img_editLayout?.setOnClickListener {
                if (item != null) {
                    mListener?.onListItemSelected(R.id.img_editLayout,item)
                }
            }
        }else{
            holder.txt_name?.text = ""
            holder.img_editLayout?.setOnClickListener(null)
        }

        // When count is null, toString yields the text "null".
        holder.txt_noOfMems?.text = item?.count.toString()
        holder.txt_shg?.text = item?.shgName
        var uservoNumber = VprpPreference.getInstance()?.getString(context,"vo_num")

        // Applications of the user's own VO show no SHG rank
        if(uservoNumber.equals(item?.orgId.toString())){
            holder.txt_shgRank?.text = "-"
        }else if(item?.entApplRank != null){
            holder.txt_shgRank?.text = item?.entApplRank.toString()
        }else{
            holder.txt_shgRank?.text = "0"
        }


        if(item?.entApplVoRank != null){
            holder.txt_voRank?.text = item?.entApplVoRank.toString()
        }else{
            holder.txt_voRank?.text = "0"
        }
        var gpCount = VprpPreference.getInstance()?.getString(context,"gp_count")
        // Once forwarded to the GP level the VO rank can no longer be edited
        if(gpCount != null){
            // The count is compared as a string, so any value sorting after "0", such as "3" or
            // "12", greys the pencil and attaches no handler; only "0" or text sorting before it
            // enables editing.
            if(gpCount.compareTo("0") > 0){
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg))
            }else {
                holder.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg))
                holder.img_editVoRank?.setOnClickListener {
                    if (item != null) {
                        mListener?.onListItemSelected(R.id.img_editVoRank, item)
                    }
                }
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.cell_livelihood_vo_ranking_if, parent, false)
        return ViewHolder(view)
    }

    /**
     * Views are looked up once for each inflated row; each field is nullable, so a layout without
     * that id leaves it null and every use in binding goes through ?.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var txt_noOfMems: TextView? = itemView.findViewById(R.id.txt_noOfMems)
        var txt_shgRank: TextView? = itemView.findViewById(R.id.txt_shgRank)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_voRank: TextView? = itemView.findViewById(R.id.txt_voRank)
        var img_editRank: ImageView? = itemView.findViewById(R.id.img_editRank)
        var img_editLayout : ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_editVoRank : ImageView? = itemView.findViewById(R.id.img_editVoRank)
    }
}
