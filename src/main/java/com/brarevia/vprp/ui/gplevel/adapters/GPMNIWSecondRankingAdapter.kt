/*
 * Shows a second list of applications, each row titled by a "workName" or "healthScheme" metadata
 * value. Each row has a delete icon, a whole-row click and an edit icon, and every one of them
 * reports (view id, application) to mListener. The delete icon is on or greyed out by the
 * "mc_count" string preference, compared as a string against "0". Edit clicks are wired only for
 * applications that have beneficiaries. Each bind resets the icons and listeners before wiring
 * them again, because holders are reused.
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

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.models.EntitlementApplication

import unnamed.VprpPreference

class
GPMNIWSecondRankingAdapter(
    val context: Activity,
    val list: List<EntitlementApplication>?
) : RecyclerView.Adapter<GPMNIWSecondRankingAdapter.ViewHolder>() {

    var formattedDate: String? = null
    // Precondition: a non-null listener must be set before any enabled click happens, because
    // every click handler dereferences this with !!.
    var mListener: OnListItemSelectListener? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val application = list?.get(position)
        try {
            if (application != null) {
                // Any entry keyed "workName" or "healthScheme" overwrites the title, so the last
                // match wins: [workName=A, healthScheme=B] shows B. With no match, the title keeps
                // its earlier text.
                for (k in 0 until (application.metadata?.size ?: 0)) {
                    // An entry whose metadataKey is null throws here; the catch below logs it, and
                    // the entries after it are skipped.
                    if (application.metadata?.get(k)?.metadataKey!!.mdKeyName == "workName"){
                        holder.txt_name!!.text = application.metadata?.get(k)?.applMdValue
                    }else if (application.metadata?.get(k)?.metadataKey!!.mdKeyName == "healthScheme"){
                        holder.txt_name!!.text = application.metadata?.get(k)?.applMdValue
                    }
                }
            }
        }catch (e:Exception){
            Log.e("Exception","${e}")
        }
        // A missing "mc_count" throws through !! here, outside the try. As in the ranking list,
        // "0" or anything that sorts before it enables delete, and "1" or "10" greys it out.
        if (VprpPreference.getInstance()?.getString(
                context,
                "mc_count"
            )!!.toString().compareTo("0") > 0
        ) {
            holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
            holder.img_delete!!.setOnClickListener(null)

        } else {
            holder.img_delete!!.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
            // Delete clicks are wired only in the enabled branch and removed in the grey one.
            holder.img_delete!!.setOnClickListener {
                if (application != null) {
                    mListener!!.onListItemSelected(R.id.img_delete, application)
                }
            }
        }

        // A click anywhere on the row reports R.id.layout, whatever state the icons are in.
        holder.layout!!.setOnClickListener {
            if (application != null) {
                mListener!!.onListItemSelected(R.id.layout, application)
            }
        }

        // The icon and listener are reset first, so a reused holder cannot keep edit enabled from
        // a previous row.
        holder.img_editLayout!!.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
        holder.img_editLayout!!.setOnClickListener(null)

        if (application != null){
            // beneficiaries must not be null here, or !! throws. The icon looks the same whether
            // or not the click is wired.
            if (application.beneficiaries!!.isNotEmpty()){
                holder.img_editLayout!!.setOnClickListener {
                    if (application != null) {
                        mListener!!.onListItemSelected(R.id.img_editLayout, application)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated with attachToRoot false so that RecyclerView can attach it itself.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.cell_entitlement_gp_ranking_second_mniw,
            parent,
            false
        )
        return ViewHolder(view)
    }

    // Keeps the row's four views, looked up once per inflation; the bind code uses them with !!,
    // so the layout must define all four ids.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = null
        var txt_name: TextView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null

        init {

            layout = itemView.findViewById(R.id.layout)
            txt_name = itemView.findViewById(R.id.txt_name)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }
}
