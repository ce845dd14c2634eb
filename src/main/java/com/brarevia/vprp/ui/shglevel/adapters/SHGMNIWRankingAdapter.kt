/*
 * Adapts a nullable list of entitlement applications into RecyclerView rows. Each row shows the
 * application's member count, the first beneficiary's member name and ward number, the current and
 * last-year ranks, and a gender/social/disability line. Every tap on a row goes to one
 * OnListItemSelectListener, which receives the tapped view's id and the application. The count
 * string given at construction decides per bind whether the rank-edit icon is shown grey or
 * active. Only the active icon gets a listener attached here.
 */
package com.brarevia.vprp.ui.shglevel.adapters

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
import com.brarevia.vprp.offline.utils.VulnerabilityDetails

/**
 * The list is read directly on every count and bind, so a null list shows zero rows.
 */
class SHGMNIWRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val count: String
) :
    RecyclerView.Adapter<SHGMNIWRankingAdapter.ViewHolder>() {
    /**
     * Each click lambda reads this at tap time, so a listener set after rows are bound still
     * receives taps, and a null listener silently drops them.
     */
    var mListener: OnListItemSelectListener? = null
    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // With a null list the count is 0, so onBindViewHolder is never asked for a position.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val get = list?.get(position)
        if (get != null) {
            // Rows with no beneficiaries clear their text and listeners, so a recycled holder
            // keeps nothing of the previous row.
            if (get.beneficiaries.isNullOrEmpty().not()){

                holder.txt_noOfMems?.text = get.count.toString()
                // Only the first beneficiary supplies the name, ward and vulnerability text. Any
                // further beneficiaries are not shown.
                holder.txt_name?.text = get.beneficiaries?.get(0)?.member?.memberName
                holder.txt_wardNum?.text = get.beneficiaries?.get(0)?.bfyWardNo.toString()
                holder.txt_Rank?.text = get.entApplRank.toString()
                holder.txt_LastRank?.text = get.lastYearRank.toString()

                // vulnerability
                val genderDetails =
                    get.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getGenderDetails() }

                val socialDetails =
                    get.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getSocialDetails() }

                val disabilityDetails =
                    get.beneficiaries?.get(0)?.member?.let { VulnerabilityDetails(it).getDisabilityDetails() }
                val vulnerabilityDetails = genderDetails + " " + socialDetails + " " + disabilityDetails
                holder.txt_vulnerablility?.text =vulnerabilityDetails

                // This is a lexicographic string comparison. For example, "3" and "12" both sort
                // after "0", so they give the grey pencil and no listener is attached here.
                // Exactly "0" gives the active pencil plus a click listener.
                if (count.compareTo("0")>0) {
                    holder.img_editRank?.setImageDrawable(context.resources?.getDrawable(R.drawable.pencil_grey_bg))
                } else {
                    holder.img_editRank?.setImageDrawable(context.resources?.getDrawable(R.drawable.pencil_bg))
                    holder.img_editRank?.setOnClickListener {
                        mListener?.onListItemSelected(R.id.img_editRank, get)
                    }

                }

                // The row and the edit-layout listeners are attached for every row with
                // beneficiaries, whatever the count.
                holder.layout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.layout, get)
                }

                holder.img_editLayout?.setOnClickListener {
                    mListener?.onListItemSelected(R.id.img_editLayout, get)
                }

            } else {
                holder.txt_noOfMems?.text = null
                holder.txt_name?.text = null
                holder.txt_wardNum?.text = null
                holder.txt_Rank?.text = null
                holder.txt_LastRank?.text = null
                holder.txt_vulnerablility?.text = null
                holder.img_editRank?.setOnClickListener(null)
                holder.layout?.setOnClickListener(null)
                holder.img_editLayout?.setOnClickListener(null)
            }

        }
    }

    /**
     * The view is inflated against the parent with attachToRoot false, so the parent's layout
     * params apply and RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view: View =
            inflater.inflate(R.layout.cell_entitlement_ranking_mniw, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the row's views once per holder, so binds reuse them without repeated findViewById
     * calls. Fields are nullable and accessed with safe calls, so an id missing from the layout
     * just skips that view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var img_editRank: ImageView? = null
        var img_delete: ImageView? = null
        var txt_name: TextView? = null
        var txt_wardNum: TextView? = null
        var txt_noOfMems: TextView? = null
        var txt_vulnerablility: TextView? = null
        var txt_Rank: TextView? = null
        var txt_LastRank: TextView? = null
        var img_editLayout: ImageView? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_wardNum = itemView.findViewById(R.id.txt_wardNum)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            txt_vulnerablility = itemView.findViewById(R.id.txt_vulnerablility)
            txt_Rank = itemView.findViewById(R.id.txt_Rank)
            txt_LastRank = itemView.findViewById(R.id.txt_LastRank)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)



        }
    }

}
