/*
 * Shows ranked entitlement applications in a RecyclerView, one row per application in the given
 * order, and no rows when the list is null. Each bind pulls sector, social issue and fund values
 * from the application's metadata by key name and fills the VO name. The edit icon is enabled only
 * for applications with beneficiaries, and its clicks go to the listener from setListener together
 * with the application.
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
import timber.log.Timber
import unnamed.VprpPreference

class GPSDPRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?) : RecyclerView.Adapter<GPSDPRankingAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }


    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list?.get(position)
        try {
            // Scans every metadata entry; if a key appears more than once, the last matching value
            // is what the row shows.
            item?.metadata?.size?.let {
                var metaDataCount: Int = it
                for (x in 0..metaDataCount-1){
                    if(item?.metadata?.get(x)?.metadataKey?.mdKeyName?.equals("sector") == true){
                        holder.txt_sector?.setText(item?.metadata?.get(x)?.applMdValue)
                        // Initials are the first two characters uppercased; a value shorter than
                        // two characters throws, the catch below logs it, and the scan stops, so
                        // fields from later entries are not set for this row.
                        holder.memberintial?.setText(item?.metadata?.get(x)?.applMdValue?.substring(0,2)?.uppercase())
                    }
                    if(item?.metadata?.get(x)?.metadataKey?.mdKeyName?.equals("socialIssue") == true){
                        holder.txt_issue?.setText(item?.metadata?.get(x)?.applMdValue)
                    }
                    if(item?.metadata?.get(x)?.metadataKey?.mdKeyName?.equals("fundRequired") == true){
                        holder.txt_fund?.setText(item?.metadata?.get(x)?.applMdValue)
                    }
                }
            }


        }catch (e: Exception){
            Timber.tag("Exception").d("$e")
        }

        item?.let { holder.txt_vo?.setText(it.voName) }


        VprpPreference.getInstance()?.getString(context, "mc_count")?.let {
            val mcCount: String = it
            if (mcCount.compareTo("0") <= 0) {

                holder.img_delete?.setOnClickListener {
                }
            }

        }
        // Cleared first because holders are recycled; without it a row with no beneficiaries could
        // keep the previous row's edit click.
        holder.img_editLayout?.setOnClickListener(null)
        item?.beneficiaries?.let {
            if(it.isNotEmpty()){
                // The tapped view's id is passed so the listener can tell an edit click apart.
                holder.img_editLayout?.setOnClickListener { mListener?.onListItemSelected(R.id.img_editLayout,item)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.cell_gp_sdp_ranking, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each row view once at creation; the casts are to nullable types, so a missing id
     * gives a null field, which binding skips through safe calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout?=null
        var txt_sector: TextView? =null
        var txt_vo: TextView? = null
        var txt_issue: TextView? = null
        var txt_fund: TextView? = null
        var memberintial: TextView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null

        init {

            layout = itemView.findViewById(R.id.layout) as ConstraintLayout?
            txt_sector = itemView.findViewById<View>(R.id.txt_sector) as TextView?
            txt_vo = itemView.findViewById<View>(R.id.txt_vo) as TextView?
            txt_issue = itemView.findViewById<View>(R.id.txt_issue) as TextView?
            txt_fund = itemView.findViewById<View>(R.id.txt_fund) as TextView?
            memberintial = itemView.findViewById<View>(R.id.memberintial) as TextView?
            img_editLayout = itemView.findViewById<View>(R.id.img_editLayout) as ImageView?
            img_delete = itemView.findViewById<View>(R.id.img_delete) as ImageView?

        }
    }


}
