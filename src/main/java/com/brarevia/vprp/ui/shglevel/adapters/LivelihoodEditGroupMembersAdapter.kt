/*
 * Shows one row per beneficiary with the member's name and two edit areas, and reports a tap on
 * either area to one listener. The row count comes from list alone, while listSHG is read at the
 * same position, so the two lists are treated as parallel. The listener is set after construction
 * through setListener and may be null, in which case taps do nothing.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.getrankings.Benificiary
import com.brarevia.vprp.ui.shglevel.models.shglist.ShgList

import unnamed.OnGroupListItemSelectListener

class LivelihoodEditGroupMembersAdapter(
    val context: Activity,
    var list: List<Benificiary>,
    var listSHG: List<ShgList>
) :
    RecyclerView.Adapter<LivelihoodEditGroupMembersAdapter.ViewHolder>() {

    /**
     * Receives edit taps; the view id passed with each tap tells the handler which edit area was
     * touched.
     */
    var mListener: OnGroupListItemSelectListener? = null

    fun setListener(mListener: OnGroupListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Listeners are attached again on every bind, replacing those from the row's previous item, so
     * a recycled row reports its current data and pos.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") pos: Int) {
        val data = list[pos]
        // listSHG is indexed by the same position, so it must hold at least as many entries as
        // list or binding throws IndexOutOfBoundsException.
        val shgData = listSHG[pos]
        holder.txt_memberName?.text = data.memberName

        holder.layout_shg_edit?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout_shg_edit, data, pos)
        }
        holder.layout_member_edit?.setOnClickListener {
            mListener?.onListItemSelected(R.id.layout_member_edit, data, pos)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.cell_shg_livelihood_edit_group, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Views are looked up once per holder and are nullable, so an id missing from the layout gives
     * null and the safe calls in binding skip it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout_member_edit: LinearLayout? =
            itemView.findViewById(R.id.layout_member_edit) as LinearLayout?
        var layout_shg_edit: LinearLayout? =
            itemView.findViewById(R.id.layout_shg_edit) as LinearLayout?
        var txt_shgName: TextView? = itemView.findViewById(R.id.txt_shgName) as TextView?
        var txt_memberName: TextView? = itemView.findViewById(R.id.txt_memberName) as TextView?
        var img_delete: ImageView? = itemView.findViewById(R.id.img_delete) as ImageView?
    }
}
