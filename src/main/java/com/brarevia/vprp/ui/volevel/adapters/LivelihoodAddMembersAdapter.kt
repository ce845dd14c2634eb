/*
 * Shows one editable row per Beneficiary, filling each name field from bfyName and passing edits
 * and delete taps to two optional callbacks set after construction. Name edits go to
 * OnEditTextChanged with the row's current adapter position and the key "memberName". Delete taps
 * go to OnGroupListItemSelectListener with the delete view id, the bound beneficiary and that
 * position. The adapter only reports these events and leaves the list untouched.
 */
package com.brarevia.vprp.ui.volevel.adapters

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnEditTextChanged
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary

import unnamed.OnGroupListItemSelectListener

class LivelihoodAddMembersAdapter(val context: Activity, var list: List<Beneficiary>) :
    RecyclerView.Adapter<LivelihoodAddMembersAdapter.ViewHolder>() {

    var mListener: OnGroupListItemSelectListener? = null
    var onEditTextChanged: OnEditTextChanged? = null
    /**
     * Until this is called with a non-null callback, typed names are not reported anywhere.
     */
    fun onEditTextChange(editTextChangedListener: OnEditTextChanged?) {
        onEditTextChanged = editTextChangedListener
    }

    fun setListener(listener: OnGroupListItemSelectListener?) {
        mListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.cell_vo_livelihood_group, parent, false)
        return ViewHolder(view)
    }

    /**
     * Ids equal positions, so an id names a slot rather than a beneficiary.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val beneficiary = list[pos]
        holder.edt_memName?.text = beneficiary.bfyName
        // Focus is requested on bind only when nothing in the window holds it.
        if (context.currentFocus == null) {
            holder.edt_memName?.requestFocus()
        }
        holder.edt_memName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The position is read when the text changes, not at bind, so it tracks the row
                // after earlier rows are added or removed.
                onEditTextChanged?.onTextChanged(
                    holder.absoluteAdapterPosition,
                    s.toString(),
                    "memberName"
                )
            }
        })
        // The beneficiary is captured at bind, while the position is read at tap time.
        holder.img_delete?.setOnClickListener { view ->
            if (mListener != null) {
                mListener!!.onListItemSelected(
                    R.id.img_delete, beneficiary, holder.absoluteAdapterPosition
                )
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var edt_memName: TextView? = null
        var img_delete: ImageView? = null

        init {
            edt_memName = itemView.findViewById(R.id.edt_memName)
            img_delete = itemView.findViewById(R.id.img_delete)

        }
    }

}
