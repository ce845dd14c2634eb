package com.brarevia.vprp.ui.shglevel.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.models.RankMembersData
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getShgName
import unnamed.VprpPreference

/**
 * Fills the member header at the top of a member's screens (CRP, GP, SHG and member lines) from the
 * stored preferences and the given member. A layout without one of these lines is left as it is.
 */
fun setNewTopDetails(context: Context, view: View, member: Members?) {
    // A null member still fills the CRP, GP and SHG lines; only the member line is skipped.
    setNewTopDetails(context, view, member?.memberName, member?.id)
}

/** Same header, for a member of a ranking list. */
fun setNewTopDetails(context: Context, view: View, member: RankMembersData?) {
    setNewTopDetails(context, view, member?.memberName, member?.memberId)
}

/** Same header, from the member's name and id. */
fun setNewTopDetails(context: Context, view: View, memberName: String?, memberId: Any?) {
    val txtCrp = view.findViewById<TextView?>(R.id.txtCrp)
    val txtGp = view.findViewById<TextView?>(R.id.txtGp)
    val txtShg = view.findViewById<TextView?>(R.id.txtShg)
    val txtMember = view.findViewById<TextView?>(R.id.txtMember)

    val crpName = VprpPreference.getInstance()!!.getString(context, "crp_name")
    txtCrp?.text = context.resources.getString(R.string.crp_name) + " " + crpName
    txtGp?.text = context.resources.getString(R.string.gp_name) + " " + getGpId(context)
    txtShg?.text = context.resources.getString(R.string.shg_name) + " " + context.getShgName() + " (" + getShgId(context) + ")"
    // The member line is left as it was only when both values are null. With one missing, it still
    // reads "null", e.g. "name (null)".
    if (memberName != null || memberId != null) {
        txtMember?.text = context.resources.getString(R.string.lbl_memberName) + " " + memberName + " (" + memberId + ")"
    }
}

/**
 * Without its own JVM name, this extension compiles to the same static signature as the top-level
 * overload and the two clash.
 */
@JvmName("setNewTopDetailsOf")
fun Context.setNewTopDetails(view: View, member: Members?) = setNewTopDetails(this, view, member)

/**
 * Renamed for the same reason, since it matches the name-and-id overload on the JVM.
 */
@JvmName("setNewTopDetailsOf")
fun Context.setNewTopDetails(view: View, memberName: String?, memberId: Any?) =
    setNewTopDetails(this, view, memberName, memberId)

/** The member header of the older screens: the same lines as [setNewTopDetails]. */
fun setTopDetails(context: Context, view: View, member: Members?) = setNewTopDetails(context, view, member)

/**
 * Renamed so it does not clash with the top-level setTopDetails on the JVM.
 */
@JvmName("setTopDetailsOf")
fun Context.setTopDetails(view: View, member: Members?) = setNewTopDetails(this, view, member)
