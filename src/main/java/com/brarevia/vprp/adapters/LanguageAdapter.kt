/*
 * Binds a list of language strings into RecyclerView rows and keeps one row highlighted. A tap
 * stores the row position in row_index and rebinds every row, so only that position gets the
 * yellow background. It then passes the language to the optional listener, with R.id.layout as the
 * item id.
 */
package com.brarevia.vprp.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener

class LanguageAdapter(
    val context: Activity,
    val list: List<String>
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    var formattedDate: String? = null
    var mListener: OnListItemSelectListener? = null
    /**
     * -1 matches no position, so no row starts out highlighted.
     */
    var row_index: Int? = -1

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val language = list[position]
        holder.txt?.text = language

        holder.layout?.setOnClickListener(View.OnClickListener {
            row_index = position
            // Rebinds all rows so the previously selected row loses its highlight.
            notifyDataSetChanged()
            // With no listener set, a tap only moves the highlight.
            mListener?.onListItemSelected(R.id.layout, language)
        })

        // Highlight only the selected row
        if (row_index == null || row_index != position) {
            holder.layout?.background = context.resources.getDrawable(R.drawable.spinner_background_lite)
            holder.txt?.setTextColor(Color.parseColor("#6A7489"))
        } else {
            holder.layout?.background = context.resources.getDrawable(R.drawable.spinner_background_two_yellow)
            holder.txt?.setTextColor(Color.parseColor("#FF000000"))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_language, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable, so a row missing either id is bound without that text or
         * without click handling.
         */
        var txt: TextView? = itemView.findViewById(R.id.txt)
        var layout: LinearLayout? = itemView.findViewById(R.id.layout)

    }

}
