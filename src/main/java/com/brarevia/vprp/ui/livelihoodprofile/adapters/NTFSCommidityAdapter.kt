/*
 * Shows a list of strings as numbered cell_crops rows with a delete icon, and forwards taps to the
 * OnListItemSelectListener given to setListener. The passed list is read directly for the count
 * and on every bind, so the rows show its current contents once they are rebound.
 */
package com.brarevia.vprp.ui.livelihoodprofile.adapters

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

class NTFSCommidityAdapter(
    val context: Activity,
    val list: List<String>
) : RecyclerView.Adapter<NTFSCommidityAdapter.ViewHolder>() {
    var formattedDate: String? = null

    var mListener: OnListItemSelectListener? =
        null

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)
        var txt_slno: TextView? = itemView.findViewById(R.id.txt_slno)
        var txt_member: TextView? = itemView.findViewById(R.id.txt_member)
        var img: ImageView? = itemView.findViewById(R.id.img_delete)
    }

    /**
     * The position is returned as the view type, so each row gets a separate type and its holder
     * is reused only at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * The id equals the index, so row 0 has id 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var name = list.get(position)
        holder.txt_member!!.text = list.get(position)
        // Rows are numbered from one, so position 0 shows "1. ".
        holder.txt_slno!!.text = "${position+1}. "
        // Row taps send the fixed tag "listItem" instead of the item. setListener has to run
        // before a tap, as mListener is unwrapped with !!.
        holder.layout!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.layout, "listItem")
        })

        // The delete icon hands over the row's string, captured when the row was bound.
        holder.img!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.img_delete, name)
        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(context)
            .inflate(R.layout.cell_crops, parent, false)

        return ViewHolder(view)
    }

}
