/*
 * Binds each EntitlementApplication to a cell_entitlement_vo_ranking_second_mniw row that shows
 * the value of its "workName" metadata. Delete, edit and whole-row taps are forwarded to mListener
 * as a pair of view id and item. onBindViewHolder reads "gp_count" from VprpPreference to decide
 * whether the delete icon is active. It enables the edit icon's click only for items that have
 * beneficiaries. ViewHolder holds the four views the binding touches.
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

import unnamed.VprpPreference

class VOMNIWSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<VOMNIWSecondRankingAdapter.ViewHolder>() {
    /**
     * Set through setListener; while it is null, every tap bound below does nothing.
     */
    var mListener: OnListItemSelectListener? = null

    var formattedDate: String? = null
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val mData: EntitlementApplication? = list?.get(position)
        try {
            if(mData?.metadata != null) {
                val metaData=mData.metadata?.size ?: 0

                // Every entry is scanned with no break, so when several keys match, the last one's
                // applMdValue is shown; the match is case-sensitive, and a null key name simply
                // fails it.
                for (i in 0 until metaData) {
                    if (mData.metadata?.get(i)?.metadataKey?.mdKeyName.equals("workName", false)) {
                        if (holder.txt_name != null) {
                            holder.txt_name!!.text = mData.metadata?.get(i)?.applMdValue
                        }
                    }
                }

            }
        }
        catch (e:Exception){
            // Any exception while reading metadata is only logged, so the rest of the row is still
            // bound.
            Log.e("Exception",""+e);}

        // Once a GP count exists, deleting is disabled
        val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
        if (gpCount != null) {
            // The comparison is on strings: "2" or "10" greys the delete icon and attaches no
            // click, while "0", "" or "-1" make it active with a click.
            if (gpCount.compareTo("0") > 0
            ) {
                if (holder.img_delete!= null) {
                    holder.img_delete?.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.delete_grey_bg
                        )
                    )
                }
            } else {
                if (holder.img_delete!= null) {
                    holder.img_delete?.setImageDrawable(
                        context.resources.getDrawable(
                            R.drawable.delete_bg
                        )
                    )
                }
                if (holder.img_delete!= null) {
                    holder.img_delete?.setOnClickListener {
                        if (mData != null) {
                            mListener?.onListItemSelected(R.id.img_delete, mData)
                        }
                    }
                }
            }

        }
        // The row tap is attached on every bind and ignores a null item.
        holder.layout?.setOnClickListener{
            if (mData != null) {
                mListener?.onListItemSelected(R.id.layout, mData)
            }
        }


           // The edit icon is reset on each bind because holders are reused; otherwise a click
           // from an earlier item could stay on a row without beneficiaries.
           holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
           holder.img_editLayout?.setOnClickListener(null)



        if (mData != null) {
            // Only items with at least one beneficiary get an edit click; an empty or null list
            // leaves it cleared.
            if (mData.beneficiaries?.isNotEmpty() == true) {
                if (holder.img_editLayout != null) {
                    holder.img_editLayout?.setOnClickListener {
                        if (mData != null) {
                            mListener?.onListItemSelected(R.id.img_editLayout, mData)
                        }
                    }
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.cell_entitlement_vo_ranking_second_mniw, parent, false)
        return ViewHolder(view)
    }


    /**
     * A missing id leaves its field null, and the binding skips null views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_name: TextView? = itemView.findViewById(R.id.txt_name)
        var img_editLayout: ImageView? = itemView.findViewById(R.id.img_editLayout)
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete)

    }
}
