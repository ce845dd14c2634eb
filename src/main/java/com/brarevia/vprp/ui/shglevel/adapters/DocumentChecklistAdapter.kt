/*
 * Binds the checklist cell layout to a list of Data rows, where status 1 selects yes, 0 no and 2
 * help required. Each bind first detaches the button handlers, then restores the saved status and
 * reports it to the listener directly. It then attaches fresh handlers that write the picked
 * status back into the row and report it. The listener therefore hears about every row that has a
 * status each time that row is bound, not only when the user picks.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.documentchecklist.Data

import unnamed.OnListItemCheckListener

class DocumentChecklistAdapter(
    val context: Activity,
    val list: List<Data>
) : RecyclerView.Adapter<DocumentChecklistAdapter.ViewHolder>() {
    var mListener: OnListItemCheckListener? = null
    fun setListener(listener: OnListItemCheckListener?) {
        mListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout? = null
        var txt_docName: TextView? = null
        var radio_yes: RadioButton? = null
        var radio_no: RadioButton? = null
        var radio_helpRequired: RadioButton? = null

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_docName = itemView.findViewById(R.id.txt_docName)
            radio_yes = itemView.findViewById(R.id.radio_yes)
            radio_no = itemView.findViewById(R.id.radio_no)
            radio_helpRequired = itemView.findViewById(R.id.radio_helpRequired)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val data = list[pos]
        holder.txt_docName?.text = data.ckDocName
        // A recycled holder still carries handlers bound to an earlier row. Without detaching
        // them, restoring this row's button would write its status into that earlier row and
        // report it under the wrong position.
        holder.radio_yes?.setOnCheckedChangeListener(null)
        holder.radio_no?.setOnCheckedChangeListener(null)
        holder.radio_helpRequired?.setOnCheckedChangeListener(null)
        // Restore the saved selection and report it to the listener
        if (data.status == 1) {
            holder.radio_yes?.isChecked = true
            mListener?.onListItemChecked(R.id.radio_yes, data, pos, "Yes")
        }
        if (data.status == 0) {
            holder.radio_no?.isChecked = true
            mListener?.onListItemChecked(R.id.radio_no, data, pos, "No")
        }
        if (data.status == 2) {
            holder.radio_helpRequired?.isChecked = true
            mListener?.onListItemChecked(R.id.radio_helpRequired, data, pos, "Help")
        }
        // Each handler captures this bind's data and pos, so a recycled holder reports against the
        // row it was last bound to.
        holder.radio_yes?.setOnCheckedChangeListener { radioGroup, isChecked ->
            if (isChecked) {
                data.status = 1
                mListener?.onListItemChecked(R.id.radio_yes, data, pos, "Yes")
            }
        }
        holder.radio_no?.setOnCheckedChangeListener { radioGroup, isChecked ->
            if (isChecked) {
                data.status = 0
                mListener?.onListItemChecked(R.id.radio_no, data, pos, "No")
            }
        }
        holder.radio_helpRequired?.setOnCheckedChangeListener { radioGroup, isChecked ->
            if (isChecked) {
                data.status = 2
                mListener?.onListItemChecked(R.id.radio_helpRequired, data, pos, "Help")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_document_checklist, parent, false)
        return ViewHolder(view)
    }
}
