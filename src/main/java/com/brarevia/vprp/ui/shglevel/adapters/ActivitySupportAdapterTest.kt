/*
 * Shows one row per ActivitySupportRequired item, with a yes/no radio pair, a description field
 * and three department checkboxes. onBindViewHolder first copies the item's values into the
 * recycled row's views, then attaches listeners. Those listeners write each user change back into
 * the same item object and report it to mListener with a view id, the item, its position and a tag
 * string. Choosing No hides the extra layout and clears the item's department flags and comment.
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

class ActivitySupportAdapterTest(
    val context: Activity,
    val supportRequiredList: List<ActivitySupportRequired>
) :
    RecyclerView.Adapter<ActivitySupportAdapterTest.ViewHolder>() {

    /**
     * Receives every change made in a row; each callback dereferences it with !!, so it must be
     * set through setListener before the user touches any row.
     */
    var mListener: OnListItemCheckListener? = null
    var deptSupport: Int? = null
    fun setListener(mListener: OnListItemCheckListener?) {
        this.mListener = mListener
    }

    /**
     * One row per list entry; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return supportRequiredList.size
    }

    //Inflates the item layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, while passing parent
        // lets the layout's params apply.
        val view = LayoutInflater.from(context).inflate(
            R.layout.shg_crop_list_dialog_layout,
            parent,
            false
        )
        return ViewHolder(view)
    }

    //Binding View Holder
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {

        // The listeners below mutate this object in place, so the caller's list reflects edits
        // without any copy step.
        val supportRequiredItem = supportRequiredList[pos]

        holder.txt!!.text = supportRequiredItem.activity


        //vprpFlag = 1 yes, 0  == No
        if (supportRequiredItem.vprpFlag == 1) {

            holder.radioYes!!.isChecked = true

        } else {

            // Any vprpFlag other than 1 lands here, so an unexpected value is shown as No.
            holder.radioNo!!.isChecked = true

        }


        supportRequiredItem.commentDescription?.let {

            holder.edtDesc!!.setText(it)

        }

        if (holder.radioYes!!.isChecked) {


            // Visibility follows the radio state just set, so the department options and
            // description appear only for Yes.
            holder.otherLayout!!.visibility = View.VISIBLE

        } else {

            holder.otherLayout!!.visibility = View.GONE

        }


        holder.radioYes!!.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                holder.otherLayout!!.visibility = View.VISIBLE
                supportRequiredItem.vprpFlag = 1

                // The tag string lets the listener tell events apart beyond the view id, e.g.
                // "radioYes" versus "desc".
                mListener!!.onListItemChecked(
                    R.id.radioYes,
                    supportRequiredItem,
                    pos,
                    "radioYes"
                )

            }

        }

        holder.radioNo!!.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                holder.otherLayout!!.visibility = View.GONE
                // Choosing No wipes all support details from the item: flags of 1,0,1 with a
                // comment become 0,0,0 with a null comment.
                supportRequiredItem.vprpFlag = 0
                supportRequiredItem.departmentSupportNeeded = 0
                supportRequiredItem.departmentSupportNeededOpt2 = 0
                supportRequiredItem.departmentSupportNeededOpt3 = 0
                supportRequiredItem.commentDescription = null
                mListener!!.onListItemChecked(R.id.radioNo, supportRequiredItem, pos, "radioNo")


            }

        }

        //Keeps the trimmed description in sync with the item
        holder.edtDesc!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Reads the field's whole text rather than s and trims it, so "  water " is stored
                // as "water" and an empty field stores "" instead of null; this runs on every
                // keystroke.
                supportRequiredItem.commentDescription = holder.edtDesc!!.text.toString().trim()
                mListener!!.onListItemChecked(R.id.edtDesc, supportRequiredItem, pos, "desc")

            }

        })


        //Checkbox for multiple selection of department
        if (supportRequiredItem.departmentSupportNeeded == 1) {


            // Only a stored value of exactly 1 checks a department box here.
            holder.chkOpt1!!.isChecked = true

        }
        if (supportRequiredItem.departmentSupportNeededOpt2 == 1) {

            holder.chkOpt2!!.isChecked = true

        }
        if (supportRequiredItem.departmentSupportNeededOpt3 == 1) {

            holder.chkOpt3!!.isChecked = true

        }
        holder.chkOpt1!!.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                // The stored flag mirrors the box as 1 or 0, and the tag reports "yes" or "no" to
                // match.
                supportRequiredItem.departmentSupportNeeded = 1
                mListener!!.onListItemChecked(R.id.chkOpt1, supportRequiredItem, pos, "yes")


            } else {

                supportRequiredItem.departmentSupportNeeded = 0
                mListener!!.onListItemChecked(R.id.chkOpt1, supportRequiredItem, pos, "no")

            }


        }

        holder.chkOpt2!!.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                // Same pattern as chkOpt1, writing departmentSupportNeededOpt2.
                supportRequiredItem.departmentSupportNeededOpt2 = 1
                mListener!!.onListItemChecked(R.id.chkOpt2, supportRequiredItem, pos, "yes")

            } else {

                supportRequiredItem.departmentSupportNeededOpt2 = 0
                mListener!!.onListItemChecked(R.id.chkOpt2, supportRequiredItem, pos, "no")

            }


        }

        holder.chkOpt3!!.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {

                // Same pattern again, writing departmentSupportNeededOpt3.
                supportRequiredItem.departmentSupportNeededOpt3 = 1
                mListener!!.onListItemChecked(R.id.chkOpt3, supportRequiredItem, pos, "yes")

            } else {

                supportRequiredItem.departmentSupportNeededOpt3 = 0
                mListener!!.onListItemChecked(R.id.chkOpt3, supportRequiredItem, pos, "no")

            }


        }


    }

    //InnerList holder class for implementing Recycler view.
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The holder's view fields are looked up once in init, so binding a recycled row does not
         * repeat findViewById.
         */
        var radioChoice: RadioGroup? = null

        var radioNo: RadioButton? = null

        var radioYes: RadioButton? = null

        var otherLayout: LinearLayout? = null

        var chkOpt1: CheckBox? = null
        var chkOpt2: CheckBox? = null
        var chkOpt3: CheckBox? = null

        var txt: TextView? = null

        var spinner: Spinner? = null

        var edtDesc: EditText? = null

        init {

            radioChoice = itemView.findViewById(R.id.radioChoice)

            radioNo = itemView.findViewById(R.id.radioNo)

            radioYes = itemView.findViewById(R.id.radioYes)

            otherLayout = itemView.findViewById(R.id.otherLayout)

            chkOpt1 = itemView.findViewById(R.id.chkOpt1)
            chkOpt2 = itemView.findViewById(R.id.chkOpt2)
            chkOpt3 = itemView.findViewById(R.id.chkOpt3)
            // The row title lives in R.id.txtCropName of the inflated layout and receives the
            // item's activity text.
            txt = itemView.findViewById(R.id.txtCropName)

            spinner = itemView.findViewById(R.id.spinner)

            edtDesc = itemView.findViewById(R.id.edtDesc)

        }

    }

}
