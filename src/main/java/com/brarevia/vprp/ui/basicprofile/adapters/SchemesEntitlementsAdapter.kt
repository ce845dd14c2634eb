package com.brarevia.vprp.ui.basicprofile.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.models.logout.models.SchemesAccess
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import unnamed.OnListItemCheckListener

/**
 * One row per entitlement scheme of a member's basic profile, with a check box for "the household
 * has it". schemesList holds the schemes already saved for the member; checking a row reports a
 * SchemesAccess to listener with "yes", unchecking it reports the same entry with "no".
 */
class SchemesEntitlementsAdapter(
    val context: Activity,
    val list: List<Entitlements>,
    val schemesList: List<SchemesAccess>,
    val memberData: Members?,
    val status: String,
    val userDetails: UserDetails,
    val shgId: Int
) : RecyclerView.Adapter<SchemesEntitlementsAdapter.ViewHolder>() {

    var listener: OnListItemCheckListener? = null

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        val entId = item.id?.toIntOrNull()
        holder.txtSlNo?.text = (position + 1).toString()
        holder.txtScheme?.text = item.entName

        val saved = schemesList.find { it.entId == entId }
        holder.chkScheme?.setOnCheckedChangeListener(null)
        holder.chkScheme?.isChecked = saved != null
        holder.chkScheme?.setOnCheckedChangeListener { _, isChecked ->
            val data = schemesList.find { it.entId == entId }
                ?: SchemesAccess(entId = entId, memberId = memberData?.id?.toIntOrNull(), isHouseHoldHaving = "yes")
            listener?.onListItemChecked(R.id.chkScheme, data, position, if (isChecked) "yes" else "no")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.cell_schemes_entitlements, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtSlNo: TextView? = itemView.findViewById(R.id.txtSlNo)
        var txtScheme: TextView? = itemView.findViewById(R.id.txtScheme)
        var chkScheme: CheckBox? = itemView.findViewById(R.id.chkScheme)
    }
}
