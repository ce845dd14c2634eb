/*
 * A RecyclerView adapter that shows each entitlement application as a row with a demand value, its
 * two-letter initials, location, new/renovation value and VO rank. onCreateViewHolder inflates the
 * row and ViewHolder looks up its views. onBindViewHolder fills those views from the application's
 * metadata entries and wires clicks that pass the clicked view id and the application to
 * mListener. Clicks reach no one until setListener has supplied a listener.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.util.Log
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
import com.brarevia.vprp.offline.response.Entitlements
import java.util.Locale
import unnamed.VprpPreference

class VOPGSRankingAdapter(val context: Activity, val list: List<EntitlementApplication>?, val entitlements: Entitlements?): RecyclerView.Adapter<VOPGSRankingAdapter.ViewHolder>() {
    var formattedDate:String?=null

    var mListener: OnListItemSelectListener? = null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder never reads from a null list.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val applications = list?.get(position)
        try {
            var i=0
            // Every metadata entry is checked against each key, so if several entries share a key,
            // the last one wins.
            while (i< (applications?.metadata?.size ?: 0)) {
                // The sno picks the demand key: "1" selects publicGoods, "2" selects
                // publicServices, and anything else, including a null entitlements, selects
                // resourceDevelopment.
                if (entitlements?.sno=="1") {
                    if (applications?.metadata!!.get(i).metadataKey?.mdKeyName == "publicGoods") {
                        holder.txt_demand?.text = applications?.metadata!!.get(i).applMdValue
                        // A value shorter than two characters throws here, and the catch below
                        // then ends the loop, so later entries are not bound for this row.
                        holder.memberintial?.text = applications?.metadata!!.get(i).applMdValue?.substring(0, 2)?.uppercase(Locale.getDefault())
                    }
                }else if (entitlements?.sno=="2") {
                    if (applications?.metadata!!.get(i).metadataKey?.mdKeyName == "publicServices") {
                        holder.txt_demand?.text = applications?.metadata!!.get(i).applMdValue
                        holder.memberintial?.text = applications?.metadata!!.get(i).applMdValue?.substring(0, 2)?.uppercase(Locale.getDefault())
                    }
                }else {
                    if (applications?.metadata!!.get(i).metadataKey?.mdKeyName == "resourceDevelopment") {
                        holder.txt_demand?.text = applications?.metadata!!.get(i).applMdValue
                        holder.memberintial?.text = applications?.metadata!!.get(i).applMdValue?.substring(0, 2)?.uppercase(Locale.getDefault())
                    }
                }

                // Location and newRenovation are matched on every entry, whatever the sno.
                if (applications?.metadata!!.get(i).metadataKey?.mdKeyName == "location") {
                    holder.txt_location?.text = applications?.metadata!!.get(i).applMdValue
                }

                if (applications?.metadata!!.get(i).metadataKey?.mdKeyName == "newRenovation") {
                    holder.txt_newRenewal?.text = applications?.metadata!!.get(i).applMdValue
                }
                i++
            }
        }catch (e:Exception){
            Log.e("Exception",""+e)
        }


        // A missing rank is shown as "0".
        if (applications?.entApplVoRank!=null){
            holder.txt_voRank?.text = applications?.entApplVoRank.toString()
        }else{
            holder.txt_voRank?.text= "0"
        }

        // Rank and delete actions are only enabled when the stored gp_count is at most "0"
        if ((VprpPreference.instance?.getString(context, "gp_count")?.compareTo("0") ?: 1) <= 0) {
            // This is a string comparison, not a numeric one. "0" and "-1" enable the actions,
            // while "10" and "5" disable them. A missing preference falls back to 1 and also
            // disables them.
            holder.txt_voRank?.setOnClickListener {
                if (applications != null) {
                    mListener?.onListItemSelected(R.id.txt_voRank, applications)
                }
            }

            holder.img_delete?.setOnClickListener {
                if (applications != null) {
                    mListener?.onListItemSelected(R.id.img_delete, applications)
                }
            }
        } else {
            // Recycled holders keep listeners from earlier binds, so these must be cleared
            // explicitly when the actions are disabled.
            holder.txt_voRank?.setOnClickListener(null)
            holder.img_delete?.setOnClickListener(null)
        }
        // Edit is wired on every bind, whatever gp_count holds.
        holder.img_edit?.setOnClickListener {
            if (applications != null) {
                mListener?.onListItemSelected(R.id.img_edit, applications)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_pgsr, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Views are looked up once per inflated row in init, so binding does not repeat findViewById.
     * Fields are nullable, and every use goes through ?., so an id missing from the layout is
     * simply skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: ConstraintLayout?=null
        var txt_demand: TextView?=null
        var txt_location: TextView?=null
        var txt_newRenewal: TextView?=null
        var memberintial: TextView?=null
        var txt_voRank: TextView?=null
        var img_edit: ImageView?=null
        var img_delete: ImageView?=null



        init {
            layout = itemView.findViewById(R.id.layout)
            txt_demand = itemView.findViewById(R.id.txt_demand)
            txt_location = itemView.findViewById(R.id.txt_location)
            txt_newRenewal = itemView.findViewById(R.id.txt_newRenewal)
            memberintial = itemView.findViewById(R.id.memberintial)
            txt_voRank = itemView.findViewById(R.id.txt_voRank)
            img_edit = itemView.findViewById(R.id.img_edit)
            img_delete = itemView.findViewById(R.id.img_delete)
        }

    }


}
