package com.brarevia.vprp.ui.shglevel.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil

import java.lang.ref.WeakReference

import com.brarevia.vprp.interfaces.OnListItemSelectListener

class SHGMembersLHAdapter(
    val context: Activity,
    val list: MutableList<Members>,
    val memIds: String
) : RecyclerView.Adapter<SHGMembersLHAdapter.ViewHolder>() {
    var mListener: OnListItemSelectListener? = null
    var formattedDate: String? = null

    /**
     * @param mListener Set the listener to recyclerView, to handle the actions based on user interactions.
     */
    fun setListener(mListener: OnListItemSelectListener?) {
        this.mListener = mListener
    }

    /**
     * Holder view to attach the list for an item view
     *
     * @param itemView stores the item view
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout = itemView.findViewById<LinearLayout>(R.id.layout)
        var txt_slno = itemView.findViewById<TextView>(R.id.txt_slno)
        var txt_member = itemView.findViewById<TextView>(R.id.txt_member)
        var img = itemView.findViewById<ImageView>(R.id.img)
    }

    /**
     * Get the size of the available list
     *
     * @return size
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * @param holder   Attaches the list to an item view
     * @param position list item positon to attach to the item view.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listItem = list[position]
        val memberId = listItem.id
        holder.txt_slno.text = "${position + 1}. "
        holder.txt_member.text = listItem.memberName
        // memberId must be non-null here or the bind throws; it keys the per-member skills lookup
        // in getSavedData.
        getSavedData(holder, memberId!!, listItem)

        Log.e("dataList", "$memberId-----")

        // A null applRankCount throws. The green check is set only when the count is positive,
        // with no else branch, so a fresh holder's layout image shows otherwise.
        if (listItem.applRankCount!! > 0) {
            holder.img.setImageDrawable(
                context.getDrawable(
                    R.drawable.check_box_green
                )
            )
        }
    }

    /**
     * Inflates a member row and wraps it in a view holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_members_lh, parent, false)
        return ViewHolder(view)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so holders are never reused between rows and the
        // one-way colour and icon changes in onBindViewHolder and getSavedData cannot leak into
        // another member's row.
        return position
    }

    // Members without a saved skills programme are greyed out and only show a hint when tapped.
    private fun getSavedData(holder: ViewHolder, memberId: String, listItem: Members) {
        // Runs on every bind: it reads the stored "user_details" JSON and queries skills mapping
        // for this member, once per row shown.
        val dao = LHProfileDao()
        val sharedPref = PrefUtil(WeakReference(context)).sharedPref!!
        val string = sharedPref.getString("user_details", null)
        // A missing "user_details" preference gives a null string, and the details!! below then
        // throws.
        val details = GsonBuilder().create().fromJson(string, UserDetails::class.java)
        val skillsMapping = dao.getSkillsMapping(context, details!!, memberId)!!

        // Both null and empty skillPgmUndertaken count as not saved, so the row gets the hint
        // toast instead of the listener.
        if (skillsMapping.skillPgmUndertaken != null && skillsMapping.skillPgmUndertaken != "") {
            // mListener must be set through setListener before a saved row is tapped, or the click
            // throws.
            holder.layout.setOnClickListener { mListener!!.onListItemSelected(R.id.layout, listItem) }
        } else {
            holder.txt_slno.setTextColor(Color.LTGRAY)
            holder.txt_member.setTextColor(Color.LTGRAY)
            holder.layout.setOnClickListener {
                Toast.makeText(
                    context,
                    context.getString(R.string.lbl_toast_save_lhprofile_msg),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }
}
