/*
 * Lists SHG names for a dialog, one tappable text per Shglist. Tapping a name calls nListener with
 * R.id.txt and that Shglist. The listeners are set after construction through the setters and are
 * read only when a tap happens.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.response.Shglist

class SHGListDialogAdapter(
    val context: Activity,
    val shgList: List<Shglist>
) : RecyclerView.Adapter<SHGListDialogAdapter.ViewHolder>() {

    /**
     * Stored by setListener but not called by any code here.
     */
    var mListener: OnListItemSelectListener? = null
    var nListener: OnListItemSelectListenerList? = null

    /**
     * The callback receives the tapped view's id and the selected Shglist item.
     */
    interface OnListItemSelectListenerList {
        fun onListItemSelectedNew(itemId: Int, shg: Shglist)
    }

    override fun getItemCount(): Int {
        return shgList.size
    }

    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * The listener is looked up when a tap happens, not when a row is bound, so setting it later
     * also affects rows already on screen.
     */
    fun setNewListener(nListener: OnListItemSelectListenerList?) {
        this.nListener = nListener
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val model = shgList[pos]
        holder.txt?.setText(model.shgName)

        holder.txt?.setOnClickListener {
            // If nListener is null, the tap does nothing.
            nListener?.onListItemSelectedNew(R.id.txt, model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binded = LayoutInflater.from(context).inflate(R.layout.cell_shg_dialog, parent, false)

        return ViewHolder(binded)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        //all your xml for row
        var layout_shg: LinearLayout? = itemView.findViewById(R.id.layout_shg)
        var txt: TextView? = itemView.findViewById(R.id.txt)

    }
}
