/*
 * Binds a list of ActivitySupportRequired records to RecyclerView rows, each showing the activity
 * name, a yes/no choice, support checkboxes and a comment field, and writes every user change
 * straight back into that row's record. onCreateViewHolder inflates a row and ViewHolder looks its
 * views up once. onBindViewHolder then detaches old listeners, copies the record into the views,
 * and attaches new listeners that capture this record and position. Each change also goes to the
 * optional OnListItemCheckListener with the view id, record, position and a short tag, while the
 * list itself is never changed.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

import unnamed.OnListItemCheckListener

class ActivitySupportAdapter(
    val context: Activity,
    val supportRequiredList: List<ActivitySupportRequired>
) : RecyclerView.Adapter<ActivitySupportAdapter.ViewHolder>() {
    /**
     * Read when each event fires, not at bind time, so a listener set after binding still receives
     * events; while it is null, edits still update the records but nobody is told.
     */
    var mListener: OnListItemCheckListener? = null

    var deptSupport: Int? = null

    fun setListener(listener: OnListItemCheckListener?) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // row's layout params are resolved against it.
        val view = LayoutInflater.from(context).inflate(
            R.layout.shg_crop_list_dialog_layout,
            parent, false
        )

        return ViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // Listeners from an earlier bind are detached before checked state and text are set, so
        // restoring a recycled holder does not write the previous item's fields.
        val item: ActivitySupportRequired = supportRequiredList[pos]
        holder.radioYes?.setOnCheckedChangeListener(null)
        holder.radioNo?.setOnCheckedChangeListener(null)
        holder.chkOpt1?.setOnCheckedChangeListener(null)
        holder.chkOpt2?.setOnCheckedChangeListener(null)
        holder.chkOpt3?.setOnCheckedChangeListener(null)
        holder.descWatcher?.let { holder.edtDesc?.removeTextChangedListener(it) }

        holder.txt?.setText(item.activity)
        // Only the exact string "1" selects yes; "0", null or any other value selects no.
        if (item.vprpFlag == "1") {
            holder.radioYes?.isChecked = true
        } else {
            holder.radioNo?.isChecked = true
        }
        // A null comment clears the EditText, so text from an item previously bound to this
        // holder does not stay on screen.
        if (item.commentDescription != null) {
            holder.edtDesc?.setText(item.commentDescription)
        } else {
            holder.edtDesc?.setText("")
        }
        // Visibility follows the button just set: vprpFlag "1" shows otherLayout, anything else
        // hides it.
        if (holder.radioYes?.isChecked == true) {
            holder.otherLayout?.visibility = View.VISIBLE
        } else {
            holder.otherLayout?.visibility = View.GONE
        }

        // pos is the position at bind time, and every listener below reports that captured value.
        holder.radioYes?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                holder.otherLayout?.visibility = View.VISIBLE
                item.vprpFlag = "1"
                mListener?.onListItemChecked(R.id.radioYes, item, pos, "radioYes")
            }
        }

        holder.radioNo?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                holder.otherLayout?.visibility = View.GONE
                item.vprpFlag = "0"

                // Choosing "no" clears the department support options and the comment
                item.departmentSupportNeeded = "0"
                item.departmentSupportNeededOpt2 = "0"
                item.departmentSupportNeededOpt3 = "0"
                // The checkbox listeners from this bind are attached at this point, so each box
                // that was ticked fires its own listener, which writes "0" again and reports "no"
                // before the "radioNo" callback; with options 1 and 3 ticked, the listener gets
                // two "no" calls and then "radioNo".
                holder.chkOpt1?.isChecked = false
                holder.chkOpt2?.isChecked = false
                holder.chkOpt3?.isChecked = false

                item.commentDescription = null
                mListener?.onListItemChecked(R.id.radioNo, item, pos, "radioNo")
            }
        }

        // Each bind replaces the holder's TextWatcher, so a reused holder's EditText reports
        // edits only to the item it currently shows.
        val descWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field rather than s and trims it, so "  abc " is stored as "abc" while
                // the field keeps the spaces; clearing the field stores an empty string, not null,
                // and every keystroke reports "desc".
                item.commentDescription = holder.edtDesc?.text.toString().trim()
                mListener?.onListItemChecked(R.id.edtDesc, item, pos, "desc")
            }

            override fun afterTextChanged(s: Editable) {
            }

        }
        // Added only after the setText above, so restoring the saved comment does not fire the
        // watcher.
        holder.edtDesc?.addTextChangedListener(descWatcher)
        // Kept so the next bind of this holder can remove it first.
        holder.descWatcher = descWatcher

        // Checkboxes are set from this item's flags, ticked only when the flag is "1".
        holder.chkOpt1?.isChecked = item.departmentSupportNeeded == "1"

        holder.chkOpt2?.isChecked = item.departmentSupportNeededOpt2 == "1"

        holder.chkOpt3?.isChecked = item.departmentSupportNeededOpt3 == "1"

        // Attached after the checked states above are set, so restoring them reports nothing; a
        // user toggle writes "1" or "0" and reports "yes" or "no".
        holder.chkOpt1?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                item.departmentSupportNeeded = "1"
                mListener?.onListItemChecked(R.id.chkOpt1, item, pos, "yes")
            } else {
                item.departmentSupportNeeded = "0"
                mListener?.onListItemChecked(R.id.chkOpt1, item, pos, "no")
            }
        }


        holder.chkOpt2?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                item.departmentSupportNeededOpt2 = "1"
                mListener?.onListItemChecked(R.id.chkOpt2, item, pos, "yes")
            } else {
                item.departmentSupportNeededOpt2 = "0"
                mListener?.onListItemChecked(R.id.chkOpt2, item, pos, "no")
            }
        }

        holder.chkOpt3?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                item.departmentSupportNeededOpt3 = "1"
                mListener?.onListItemChecked(R.id.chkOpt3, item, pos, "yes")
            } else {
                item.departmentSupportNeededOpt3 = "0"
                mListener?.onListItemChecked(R.id.chkOpt3, item, pos, "no")
            }
        }

        // Options 4 and 5 follow the same pattern, writing departmentSupportNeededOpt4 and
        // departmentSupportNeededOpt5.
        holder.chkOpt4?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                item.departmentSupportNeededOpt4 = "1"
                mListener?.onListItemChecked(R.id.chkOpt4, item, pos, "yes")
            } else {
                item.departmentSupportNeededOpt4 = "0"
                mListener?.onListItemChecked(R.id.chkOpt4, item, pos, "no")
            }
        }
        holder.chkOpt5?.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (isChecked) {
                item.departmentSupportNeededOpt5 = "1"
                mListener?.onListItemChecked(R.id.chkOpt5, item, pos, "yes")
            } else {
                item.departmentSupportNeededOpt5 = "0"
                mListener?.onListItemChecked(R.id.chkOpt5, item, pos, "no")
            }
        }


    }

    /**
     * The count comes from the list passed in, which the adapter reads but never adds to or
     * removes from.
     */
    override fun getItemCount(): Int {
        return supportRequiredList.size
    }

    /**
     * Looks each view up once per inflated row; findViewById gives null for an id the layout
     * lacks, and every use goes through ?., so a missing view is skipped rather than failing.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var radioChoice: RadioGroup? = null
        var radioNo: RadioButton? = null
        var radioYes: RadioButton? = null
        var otherLayout: LinearLayout? = null
        var chkOpt1: CheckBox? = null
        var chkOpt2: CheckBox? = null
        var chkOpt3: CheckBox? = null
        var chkOpt4: CheckBox? = null
        var chkOpt5: CheckBox? = null
        var txt: TextView? = null
        var spinner: Spinner? = null
        var edtDesc: EditText? = null
        /**
         * Watcher attached by the latest bind, null until the first bind.
         */
        var descWatcher: TextWatcher? = null
        init {
            radioChoice = itemView.findViewById(R.id.radioChoice)
            radioNo = itemView.findViewById(R.id.radioNo)
            radioYes = itemView.findViewById(R.id.radioYes)
            otherLayout = itemView.findViewById(R.id.otherLayout)
            chkOpt1 = itemView.findViewById(R.id.chkOpt1)
            chkOpt2 = itemView.findViewById(R.id.chkOpt2)
            chkOpt3 = itemView.findViewById(R.id.chkOpt3)
            chkOpt4 = itemView.findViewById(R.id.chkOpt4)
            chkOpt5 = itemView.findViewById(R.id.chkOpt5)
            txt = itemView.findViewById(R.id.txtCropName)
            edtDesc = itemView.findViewById(R.id.edtDesc)
            spinner = itemView.findViewById(R.id.spinner)
        }
    }
}
