/*
 * Binds a possibly null list of entitlement applications to the rows of a RecyclerView, one row
 * per application. Each bind fills in the SHG name, the first beneficiary's name and vulnerability
 * text, and the request type read from the application's metadata. It also wires clicks on the
 * row, the edit icon and the delete icon to one listener, which receives the view id and the
 * application. The listener must be set through setListener before clicks can reach it. A stored
 * "gp_count" preference, read on each bind, decides how the delete icon looks and whether it gets
 * a click handler.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.util.Log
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
import unnamed.VprpPreference

class VOAOSRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<VOAOSRankingAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    /**
     * A null list gives zero rows, so the adapter can be built before data arrives.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list?.get(position)
        val beneficiaryList = data?.beneficiaries

        if (data != null && beneficiaryList?.isNotEmpty() == true) {
            // Only the first beneficiary is shown, and when its name is "Self" the linked member's
            // name is shown instead.
            val beneficiaries = data.beneficiaries?.get(0)
            if(beneficiaries?.bfyName == "Self")
                holder.txt_beneficiary?.text = beneficiaries?.member?.memberName
            else
                holder.txt_beneficiary?.text = beneficiaries?.bfyName
            val genderDetails = beneficiaries?.member?.let { VulnerabilityDetails(it).getGenderDetails() }
            val socialDetails = beneficiaries?.member?.let { VulnerabilityDetails(it).getSocialDetails() }
            val disabilityDetails = beneficiaries?.member?.let { VulnerabilityDetails(it).getDisabilityDetails() }
            // The three member details are joined into one line, separated by single spaces.
            holder.txt_vulnerablility?.text = "$genderDetails $socialDetails $disabilityDetails"

            // A null flag leaves the visibility the recycled view already had; 1 shows the text
            // and any other value hides it.
            when(beneficiaries?.bfyIsAMember){
                null -> {}
                1 -> holder.txt_vulnerablility?.visibility = View.VISIBLE
                else ->{  holder.txt_vulnerablility?.visibility = View.GONE }
            }

            // This listener is set only for rows with data and at least one beneficiary; otherwise
            // it is cleared.
            holder.img_editLayout?.setOnClickListener {
                mListener?.onListItemSelected(R.id.img_editLayout, data)
            }

        } else {
            holder.txt_beneficiary?.text = null
            holder.txt_vulnerablility?.text = null
            holder.img_editLayout?.setOnClickListener(null)
        }

        holder.txt_shg?.text = data?.shgName

        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")


        try {

            val typeOfRequestSize: Int = data?.metadata?.size ?: 0

            // Every metadata entry is scanned, so if several carry the key "typeOfRequest" the
            // last one's value is shown; any exception here is only logged, and binding goes on.
            for (aoSCount in 0 until typeOfRequestSize) {
                if (data?.metadata?.get(aoSCount)?.metadataKey?.mdKeyName == "typeOfRequest") {
                    holder.txt_scheme?.text = data?.metadata?.get(aoSCount)?.applMdValue
                }
            }

        } catch (e: Exception){
            Log.e("Exception", "$e")
        }

        // Deleting is only offered while the stored GP count is not above "0"
        if (gpCount != null) {
            // This compares strings, not numbers: "5" and "10" are both greater than "0" and get
            // the grey icon with no click handler set here, while "0" or an empty string takes the
            // other branch. A null preference changes neither the image nor the handler.
            if(gpCount > "0"){
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
            }else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder?.img_delete?.setOnClickListener {
                    data?.let { it1 ->
                        mListener?.onListItemSelected(
                            R.id.img_delete,
                            it1
                        )
                    }
                }
            }
        }


        // Row clicks report R.id.layout together with the application, and with no data the click
        // does nothing.
        holder.layout?.setOnClickListener {
            data?.let { it1 -> mListener?.onListItemSelected(R.id.layout, it1) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val v = LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_ranking_aos, parent, false)
        return ViewHolder(v)
    }

    /**
     * Views are looked up once per holder. Each one is nullable and used only through safe calls,
     * so a view missing from the layout just has its updates skipped.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_shg: TextView? = itemView.findViewById(R.id.txt_shg)
        var txt_beneficiary: TextView? = itemView.findViewById(R.id.txt_beneficiary)
        var txt_scheme: TextView? = itemView.findViewById(R.id.txt_scheme)
        var txt_vulnerablility: TextView? = itemView.findViewById(R.id.txt_vulnerablility)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)
    }
}
