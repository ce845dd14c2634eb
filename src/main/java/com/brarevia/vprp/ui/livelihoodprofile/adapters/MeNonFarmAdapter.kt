/*
 * Lists strings as numbered rows built from cell_crops, each with a delete icon, and passes taps
 * to the OnListItemSelectListener set through setListener. Both getItemCount and onBindViewHolder
 * index the passed list directly, so the rows follow its contents whenever they are rebound.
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

class MeNonFarmAdapter(
    val context: Activity,
    val list: List<String>
) : RecyclerView.Adapter<MeNonFarmAdapter.ViewHolder>() {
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
     * Using the position as the view type gives every row its own type, so a holder is never
     * shared between rows.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * The id is just the index; for example, the third row has id 2.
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
        // The shown number is the position plus one, for example "3. " at position 2.
        holder.txt_slno!!.text = "${position+1}. "
        // A row tap reports R.id.layout with the constant "listItem", so the row's value is not
        // passed. mListener must be set first, because it is unwrapped with !!.
        holder.layout!!.setOnClickListener(View.OnClickListener {
            mListener!!.onListItemSelected(R.id.layout, "listItem")
        })

        // The delete icon reports R.id.img_delete with the string bound to this row.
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
