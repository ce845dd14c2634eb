/*
 * Binds a list of document checklist rows, each with a name and three radio choices, and keeps
 * each row's status in step with the checked button: 1 is yes, 0 is no and 2 is help required. On
 * each bind the button handlers are attached first. Then the group is cleared and the row's own
 * status is restored. Then a status list set through initializeStatus can override it, once per
 * position. Because the handlers are already attached, every check made during binding also
 * rewrites the row's status and calls the listener.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.response.DocCheckList

import unnamed.OnListItemCheckListener

class DocChecklistAdapter(
    val context: Activity,
    val list: List<DocCheckList>
) : RecyclerView.Adapter<DocChecklistAdapter.ViewHolder>() {
    var mListener: OnListItemCheckListener? = null
    fun setListener(listener: OnListItemCheckListener?) {
        mListener = listener
    }

    // Initial status values from the API
    var status: List<ApplicationDocCheckList>? = null
    /**
     * Holds the positions whose entry from the status list has already been applied. The list's
     * value therefore wins only on the first bind of a position, and later binds show the row's
     * own status. initializeStatus empties this set.
     */
    private val appliedApiStatus = mutableSetOf<Int>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout?
        var txt_docName: TextView?
        var radio_yes: RadioButton?
        var radio_no: RadioButton?
        var radio_helpRequired: RadioButton?

        init {
            layout = itemView.findViewById(R.id.layout)
            txt_docName = itemView.findViewById(R.id.txt_docName)
            radio_yes = itemView.findViewById(R.id.radio_yes_rc)
            radio_no = itemView.findViewById(R.id.radio_no_rc)
            radio_helpRequired = itemView.findViewById(R.id.radio_helpRequired)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        Log.d("ViewHolder", "List size: ${list.size}")

        val data = list[pos]
        Log.d(
            "ViewHolder", "Position: $pos, Initial Status: ${data.status}"
        ) // Log the initial status of the data object for this position

        holder.txt_docName?.text = data.ckDocName

        holder.radio_yes?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                data.status = 1
                mListener?.onListItemChecked(R.id.radio_yes, data, pos, "Yes")
            }
        }

        holder.radio_no?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                data.status = 0
                mListener?.onListItemChecked(R.id.radio_no, data, pos, "No")
            }
        }

        holder.radio_helpRequired?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                data.status = 2
                mListener?.onListItemChecked(R.id.radio_helpRequired, data, pos, "Help")
            }
        }

        // Initialize RadioButton based on the initial status
        // The group is cleared as a whole; unchecking one button by hand leaves the group
        // pointing at it, and checking that button again would then uncheck it.
        (holder.radio_yes?.parent as? RadioGroup)?.clearCheck()
        // A status other than 0, 1 or 2, null included, leaves every button unchecked. Clearing
        // fires the handlers with isChecked false, and they ignore it.
        when (data.status) {
            1 -> holder.radio_yes?.isChecked = true
            0 -> holder.radio_no?.isChecked = true
            2 -> holder.radio_helpRequired?.isChecked = true
        }

        // Initialize RadioButton based on the initial status from API
        status?.let { statusList ->
            if (statusList.isNotEmpty() && appliedApiStatus.add(pos)) {
                // The status list is read by adapter position, so it must hold at least as many
                // entries as the list. Example: position 3 with ckCheckStatus 2 checks help on its
                // first bind, and the handler sets data.status to 2 and reports Help. Later binds
                // of position 3 then restore 2 from data.status.
                when (statusList[pos].ckCheckStatus) {
                    1 -> holder.radio_yes?.isChecked = true
                    0 -> holder.radio_no?.isChecked = true
                    2 -> holder.radio_helpRequired?.isChecked = true
                }
            }
        }
    }

    /**
     * Replaces the status list and forgets which positions have used it, so each position takes
     * its entry again on its next bind. Rows already on screen are not rebound here.
     */
    fun initializeStatus(status: List<ApplicationDocCheckList>?) {
        this.status = status
        appliedApiStatus.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.cell_document_checklist, parent, false)
        return ViewHolder(view)
    }
}
