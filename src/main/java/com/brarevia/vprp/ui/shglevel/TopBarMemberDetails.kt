/*
 * Fills a shared header view with the CRP name from preferences, the GP id, the SHG name and id,
 * the selected member and a member count, each label prefixed by its string resource. The view
 * passed in must contain all five TextViews, since the findViewById results are used without null
 * checks.
 */
package com.brarevia.vprp.ui.shglevel

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brarevia.vprp.R
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getShgName
import unnamed.VprpPreference

fun setTopMemberDetails(
    context: Context,
    view: View,
    member: Members?,
    memberCount: String?
) {
    val txt_crp = view.findViewById<TextView>(R.id.txtCrp)
    val txtGp = view.findViewById<TextView>(R.id.txtGp)
    val txtShg = view.findViewById<TextView>(R.id.txtShg)
    val txt_member = view.findViewById<TextView>(R.id.txtMember)
    val txtMemberCount = view.findViewById<TextView>(R.id.txtMemberCount)


    // Throws if VprpPreference returns no instance, because of the non-null assertion.
    val crpName = VprpPreference.getInstance()!!.getString(context, "crp_name")
    val gpId = getGpId(context)
    val shgName = context.getShgName()
    val shgId = getShgId(context)
    val memberId = member?.id
    val memberName = member?.memberName


    txt_crp.text = context.resources.getString(R.string.crp_name) + " " + crpName
    txtGp.text =  context.resources.getString(R.string.gp_name) + " " + gpId
    txtShg.text =  context.resources.getString(R.string.shg_name) + " " + shgName + " (" + shgId + ")"

    // With a null member, the member line keeps whatever text it already had.
    member?.apply {
        txt_member.text = context.resources.getString(R.string.lbl_memberName) + " " + memberName + " (" + memberId + ")"
    }

    txtMemberCount.text = memberCount


}
