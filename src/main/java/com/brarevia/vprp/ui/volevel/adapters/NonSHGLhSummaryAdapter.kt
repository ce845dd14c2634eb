/*
 * Lists saved livelihood plans for non-SHG members, showing member name, head of household and
 * ward number, with edit and delete icons on each row. On each bind, a "gp_count" value read from
 * VprpPreference decides the icon state. In one state the icons are grey and get no click
 * handlers. In the other they are active and forward taps to OnListItemSelectListener with the
 * icon's view id and the plan. A null list is treated as empty.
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
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning

import unnamed.VprpPreference

class NonSHGLhSummaryAdapter(
    val context: Activity, val list: List<SaveLivelihoodPlanning>?
) : RecyclerView.Adapter<NonSHGLhSummaryAdapter.ViewHolder>() {

    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    fun setListener(listener: OnListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.cell_non_shg_summary, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val planning: SaveLivelihoodPlanning? = list?.get(position)
        holder.txt_beneficiary?.text = planning?.nonMemberDetails?.memberName
        holder.txt_household?.text = planning?.nonMemberDetails?.headOfHousehold
        // A null plan, null member details or null ward number shows the text "null" here, because
        // Kotlin's toString on a null receiver returns that word.
        holder.txt_wardNum?.text = planning?.nonMemberDetails?.wardNumber.toString()

        val gpCount: String? = VprpPreference.instance?.getString(context, "gp_count")

        // When "gp_count" is missing, both branches are skipped, so the icons keep whatever image
        // and click handler the cell already had.
        gpCount?.let {
            // This compares strings, not numbers: "5" sorts after "0" and takes the grey branch,
            // while "0" compares equal and takes the active branch.
            if (it.compareTo("0") > 0) {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_grey_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_grey_bg))
            } else {
                holder.img_delete?.setImageDrawable(context.resources.getDrawable(R.drawable.delete_bg))
                holder.img_editLayout?.setImageDrawable(context.resources.getDrawable(R.drawable.edit_bg))
                // Click handlers are attached only in this branch, and a null plan makes the tap
                // do nothing.
                holder.img_delete?.setOnClickListener { view ->
                    if (planning != null) {
                        mListener?.onListItemSelected(R.id.img_delete, planning)
                    }
                }
                holder.img_editLayout?.setOnClickListener { view ->
                    if (planning != null) {
                        mListener?.onListItemSelected(R.id.img_editLayout, planning)
                    }
                }
            }
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_beneficiary: TextView? = null
        var txt_household: TextView? = null
        var txt_wardNum: TextView? = null
        var img_editLayout: ImageView? = null
        var img_delete: ImageView? = null
        var layout: LinearLayout? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_beneficiary = itemView.findViewById(R.id.txt_beneficiary)
            txt_household = itemView.findViewById(R.id.txt_household)
            txt_wardNum = itemView.findViewById(R.id.txt_wardNum)
            img_editLayout = itemView.findViewById(R.id.img_editLayout)
            img_delete = itemView.findViewById(R.id.img_delete)
        }
    }
}
