/*
 * Lists entitlement applications as cards showing the SHG and VO names, two-letter initials and
 * the first beneficiary's name. Taps go to mListener: the card sends the application under
 * R.id.layout, and the edit icon sends it under R.id.img_editLayout. The edit click is bound only
 * for applications that have beneficiaries. A view-more toggle expands or collapses constraint_1
 * inside each card, and a null list is shown as empty.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication

import unnamed.VprpPreference

class GPWithOutRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?)
    : RecyclerView.Adapter<GPWithOutRankingAdapter.ViewHolder>() {

     var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    /**
     * The click lambdas read mListener when tapped, so a listener set later also applies to rows
     * already bound.
     */
    fun setListener(mListener: OnListItemSelectListener?)
    {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {

        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list?.get(position)
        data?.let { application ->
            val beneficiaries = application.beneficiaries
            if (!beneficiaries.isNullOrEmpty()) {
                 val memberName  =  beneficiaries.firstOrNull()?.bfyName
                // The literal text "null" is also rejected, so a name stored that way hides both
                // the header and the beneficiary text.
                if(memberName!=null && memberName != "null") {
                    holder.txt_header_memberName?.visibility = View.VISIBLE
                    holder.txt_beneficiary?.visibility = View.VISIBLE
                    holder.txt_beneficiary?.text = data.beneficiaries?.firstOrNull()?.bfyName
                } else {
                    holder.txt_header_memberName?.visibility = View.GONE
                    holder.txt_beneficiary?.visibility = View.GONE
                }
                // The edit click is bound only for applications with at least one beneficiary;
                // otherwise it is cleared.
                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, application)
                }
            } else {
                holder.txt_header_memberName?.visibility = View.GONE
                holder.txt_beneficiary?.visibility = View.GONE
                // Clearing matters because holders are recycled; without it, a row with no
                // beneficiaries would keep the edit click of an earlier application.
                holder.img_editLayout?.setOnClickListener(null)
            }
        }

        data?.let { holder.txt_shg?.text = (data.shgName) }

        data?.let { holder.txt_vo?.text = (data.voName) }
        // Without a VO name, the initials come from the first beneficiary's name when it is long enough
        if((data?.voName.isNullOrEmpty() || data?.voName == null) && (data?.beneficiaries?.firstOrNull()?.bfyName?.length ?: 0) > 2)
        {
              // For a first beneficiary named "ravi" and no VO name this gives "RA". A name of two
              // characters or fewer drops to the else branch, which sets null text when voName is
              // null.
              holder.memberintial?.text = data?.beneficiaries?.firstOrNull()?.bfyName?.substring(0, 2)?.uppercase()
        }
        else
            holder.memberintial?.text = data?.voName?.take(2)?.uppercase()

        holder.tv_member_id?.text = data?.memId?.toString()

         data?.beneficiaries?.let {
        // Sets the beneficiary text again to the same first name, even when that view was hidden
        // above.
        data.beneficiaries?.let { beneficiaries ->
            if (beneficiaries.isNotEmpty()) {
                holder.txt_beneficiary?.text = beneficiaries.firstOrNull()?.bfyName
            }
        }}

        // flag is local to this bind, so each rebind starts it at false. The first tap shows
        // constraint_1 with the up arrow, and the next hides it and restores the down arrow.
        var flag = false
        holder.txt_view_more?.setOnClickListener {
            flag = !flag
            if (flag) {

                holder.constraint_1?.visibility = View.VISIBLE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_up_img))
            } else {
                holder.constraint_1?.visibility = View.GONE
                holder.img_down?.setImageDrawable(context.resources.getDrawable(R.drawable.arrow_down_img))
            }
        }

        // Sends the whole EntitlementApplication, and nothing is sent when data is null.
        holder.layout?.setOnClickListener {  data?.let { mListener?.onListItemSelected(R.id.layout, it) } }

        val prefer = VprpPreference.instance

        prefer?.getString(context, "mc_count")

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.cell_entitlement_gp_without_rank, parent, false)
        )
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout? = itemView.findViewById(R.id.layout)

        var txt_vo: TextView? = itemView.findViewById(R.id.txt_vo)
        var txt_shg: TextView? = itemView.findViewById(R.id.tv_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_view_more: TextView? = itemView.findViewById(R.id.txt_view_more)
        var memberintial: TextView? = itemView.findViewById(R.id.memberintial)
        var tv_member_id: TextView? = null

        var img_down: ImageView? = itemView.findViewById(R.id.img_down)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_edit)


        //constraintLayout
        var constraint_1: ConstraintLayout? = itemView.findViewById(R.id.constraint_1)
        var txt_header_memberName: TextView? = itemView.findViewById(R.id.txt_header_memberName)


    }
}
