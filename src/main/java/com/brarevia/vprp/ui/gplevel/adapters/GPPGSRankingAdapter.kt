/*
 * Binds a nullable list of entitlement applications into ranking cells for a RecyclerView.
 * onCreateViewHolder inflates each cell and its ViewHolder looks up the child views once, so
 * onBindViewHolder only fills them in. Binding picks the metadata key shown as the demand by the
 * value of entitlements.sno, fills VO and GP ranks, and wires the GP rank tap to the listener
 * depending on a stored preference. The listener is read only when a tap happens, so setListener
 * may be called before or after binding.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements

import java.util.Locale

import unnamed.VprpPreference

/**
 * Reads the list and entitlements as given; neither is copied here.
 */
class GPPGSRankingAdapter(
    val context: Activity, val list: List<EntitlementApplication>?,
    val entitlements: Entitlements?
) : RecyclerView.Adapter<GPPGSRankingAdapter.ViewHolder>() {
    /**
     * Receives taps on the GP rank with the view id and the row's model; while null, taps do
     * nothing.
     */
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * A null list reports zero rows, so onBindViewHolder is never asked for a position.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (list!=null){
            size = list.size
        }
        return size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list?.get(position)
        if (model != null) {
            try {
                // Scans every metadata entry; a later entry with the same key overwrites what an
                // earlier one wrote.
                for (i in 0 until (model.metadata?.size ?: 0)) {
                    // String?.equals returns false for a null sno, so a missing entitlements falls
                    // through to the last branch, like any value other than "1" or "2".
                    if (entitlements?.sno.equals("1")) {
                        holder.layout_newRenewal?.visibility = View.VISIBLE
                        if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("publicGoods")) {
                            holder.txt_demand?.text = model.metadata?.get(i)?.applMdValue
                            // Initials are the first two characters uppercased, e.g. "water tank"
                            // gives "WA"; a value shorter than two characters throws here and the
                            // catch below ends the scan for this row.
                            holder.memberintial?.text = model.metadata?.get(i)?.applMdValue?.substring(0, 2)?.uppercase(Locale.getDefault())
                        }
                        if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("newRenovation")) {
                            holder.txt_newRenewal?.text = model.metadata?.get(i)?.applMdValue
                        }
                    } else if (entitlements?.sno.equals("2")) {
                        holder.layout_newRenewal?.visibility = View.GONE
                        if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("publicServices")) {
                            holder.txt_demand?.text = model.metadata?.get(i)?.applMdValue
                            holder.memberintial?.text = model.metadata?.get(i)?.applMdValue?.substring(
                                0, 2
                            )?.uppercase(Locale.getDefault())
                        }
                    } else {
                        holder.layout_newRenewal?.visibility = View.VISIBLE
                        if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("resourceDevelopment")) {
                            holder.txt_demand?.text = model.metadata?.get(i)?.applMdValue
                            holder.memberintial?.text = model.metadata?.get(i)?.applMdValue?.substring(
                                0, 2
                            )?.uppercase(Locale.getDefault())
                        }
                        if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("newRenovation")) {
                            holder.txt_newRenewal?.text = model.metadata?.get(i)?.applMdValue
                        }
                    }
                    // Location is checked in all three modes.
                    if (model.metadata?.get(i)?.metadataKey?.mdKeyName.equals("location")) {
                        holder.txt_location?.text = model.metadata?.get(i)?.applMdValue
                    }
                }
            } catch (e: Exception) {
                // Only the metadata scan is guarded; rank fields below are still bound after an
                // exception.
                Log.e("Exception", "$e")
            }
        }
        if (model != null) {
            holder.txt_vo?.text = model.voName
            // A missing rank is shown as "0" rather than left blank.
            if (model.entApplVoRank != null) {
                holder.txt_Rank?.text = model.entApplVoRank.toString()
            } else {
                holder.txt_Rank?.text = "0"
            }
            if (model.entApplGpRank != null) {
                holder.txt_gpRank?.text = model.entApplGpRank.toString()
            } else {
                holder.txt_gpRank?.text = "0"
            }
        }

        val memberCount: String? = VprpPreference.getInstance()?.getString(context, "mc_count")
        // This is a lexicographic string comparison, not numeric: "0" and "-1" pass, while "5" and
        // "10" fail; a null preference also fails.
        if (memberCount != null && memberCount.compareTo("0") <= 0) {
            // Handlers are set only on this branch; the GP rank click is cleared when the
            // condition fails.
            holder.txt_gpRank?.setOnClickListener(View.OnClickListener {
                // The model is captured per binding, so the tap reports the row bound at that
                // time.
                if (model != null) {
                    mListener?.onListItemSelected(R.id.txt_gpRank, model)
                }
            })

            holder.img_delete?.setOnClickListener { }
        } else {
            // Holders are recycled, so without this a click handler set for an earlier row would
            // stay attached.
            holder.txt_gpRank?.setOnClickListener(null)
        }

        if (model?.beneficiaries?.isEmpty() == true) {

        } else {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the view itself.
        val listItem = LayoutInflater.from(context).inflate(R.layout.cell_gp_pgs_ranking, parent, false)
        return ViewHolder(listItem)
    }

    /**
     * Fields stay null if the layout lacks an id, and the ?. calls in binding then skip that view.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var layout: ConstraintLayout? = null
        var layout_newRenewal: LinearLayout? = null
        var txt_vo: TextView? = null
        var txt_demand: TextView? = null
        var txt_location: TextView? = null
        var txt_newRenewal: TextView? = null
        var txt_Rank: TextView? = null
        var txt_gpRank: TextView? = null
        var memberintial: TextView? = null
        var img_editRank: ImageView? = null
        var img_delete: ImageView? = null

        init {
            layout = view.findViewById(R.id.layout)
            layout_newRenewal = view.findViewById(R.id.layout_newRenewal)
            txt_vo = view.findViewById(R.id.txt_vo)
            txt_demand = view.findViewById(R.id.txt_demand)
            txt_location = view.findViewById(R.id.txt_location)
            txt_newRenewal = view.findViewById(R.id.txt_newRenewal)
            txt_Rank = view.findViewById(R.id.txt_Rank)
            txt_gpRank = view.findViewById(R.id.txt_gpRank)
            memberintial = view.findViewById(R.id.memberintial)
            img_editRank = view.findViewById(R.id.img_editRank)
            img_delete = view.findViewById(R.id.img_delete)
        }
    }
}
