/*
 * Shows ranked applications as list rows, each with its first beneficiary's name, SHG and VO
 * names, member count, GP rank and VO rank. onCreateViewHolder inflates a row, and ViewHolder
 * looks up its views once. onBindViewHolder then fills those views for each position and wires the
 * edit icons to mListener. The VO-rank pencil is turned on or greyed out by the "mc_count" string
 * read from VprpPreference on every bind. Clicks report the tapped view's id together with the
 * row's application, so the caller decides what each click does.
 */
package com.brarevia.vprp.ui.gplevel.adapters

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

class GPMNIWRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?,
    val count: String
) : RecyclerView.Adapter<GPMNIWRankingAdapter.ViewHolder>() {

    /**
     * Gets (view id, application) for edit clicks; every call goes through ?., so while this is
     * null, clicks are silently ignored.
     */
    var mListener: OnListItemSelectListener? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        // A null list is shown as an empty list rather than failing.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With a null list no rows exist, so position always points into a non-null list here.
        val application = list?.get(position)

        if (application != null) {

            // A null list and an empty list both take the else branch; only the first
            // beneficiary's name is ever shown.
            if (!application.beneficiaries.isNullOrEmpty()){

                holder.txt_name?.text = application.beneficiaries?.get(0)?.bfyName

                // Bound only when the row has a beneficiary; otherwise the name and listener are
                // cleared.
                holder.img_editLayout?.setOnClickListener {
                                mListener?.onListItemSelected(R.id.img_editLayout, application)
                }

            } else {
                // RecyclerView reuses holders, so clearing the name and listener here stops a row
                // from showing or acting on the previous row's beneficiary.
                holder.txt_name?.text = ""
                holder.img_editLayout?.setOnClickListener(null)
            }

        }

        if (application != null) {

            holder?.txt_noOfMems?.text = application.count.toString()

        }

        if (application != null) {

            holder?.txt_shg?.text  = application.shgName

        }

        if (application != null) {

            holder?.txt_vo?.text = application.voName

        }

        VprpPreference.getInstance()?.getString(
                context,
                "gp_num"
            )

        if (application != null) {
            // A missing GP rank is shown as "0", so it looks the same as a real rank of 0; the VO
            // rank below follows the same rule.
            if (application.entApplGpRank!= null) {
                holder?.txt_gpRank?.text = application.entApplGpRank.toString()
            }else{
                holder?.txt_gpRank?.text = "0"
            }
        }

        if (application != null) {
            if (application.entApplVoRank!= null) {
                holder?.txt_voRank?.text = application.entApplVoRank.toString()
            }else{
                holder?.txt_voRank?.text = "0"
            }
        }

        //Pencil image changes with mc_count Data

        val mcCount = VprpPreference.getInstance()?.getString(context,"mc_count")
        // When the preference returns null, neither branch runs, so the pencil keeps its layout
        // default or whatever an earlier bind set.
        if (mcCount != null) {
            // The comparison is on strings, not numbers: "0", "" and "-1" all sort at or before
            // "0" and enable editing, while "1" and "10" sort after it and grey the pencil out.
            if (mcCount.compareTo("0")<=0) {

                holder?.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_bg) )
                // The listener is set only in the enabled branch and cleared in the grey one.
                holder?.img_editVoRank?.setOnClickListener {
                    // The click lambda captures this row's application; the null check means rows
                    // without one never report a click.
                    if (application != null) {
                        mListener?.onListItemSelected(R.id.img_editVoRank, application)
                    }
                }

            }else{

                holder?.img_editVoRank?.setImageDrawable(context.resources.getDrawable(R.drawable.pencil_grey_bg) )
                holder?.img_editVoRank?.setOnClickListener(null)

            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.cell_entitlement_gp_ranking_mniw,
            parent,
            false
        )
        return ViewHolder(view)
    }



    /**
     * Holds the row's views, looked up once when the row is inflated; any id the layout lacks
     * comes back as null, and the ?. calls above then skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = null
        var txt_shg: TextView? = null
        var txt_vo: TextView? = null
        var txt_name: TextView? = null
        var txt_gpRank:TextView? = null
        var txt_noOfMems: TextView? = null
        var txt_voRank: TextView? = null
        var txt_Rank: TextView? = null
        var img_editRank: ImageView? = null
        var img_editLayout: ImageView? = null
        var img_editVoRank:ImageView? = null


        init {

            layout = itemView.findViewById(R.id.layout)
            txt_shg = itemView.findViewById(R.id.txt_shg)
            txt_vo = itemView.findViewById(R.id.txt_vo)
            txt_name = itemView.findViewById(R.id.txt_name)
            txt_gpRank = itemView.findViewById(R.id.txt_gpRank)
            txt_noOfMems = itemView.findViewById(R.id.txt_noOfMems)
            txt_voRank = itemView.findViewById(R.id.txt_voRank)
            txt_Rank = itemView.findViewById(R.id.txt_Rank)
            img_editRank = itemView.findViewById(R.id.img_editRank)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_editVoRank = itemView.findViewById(R.id.img_editVoRank)
        }
    }
}
