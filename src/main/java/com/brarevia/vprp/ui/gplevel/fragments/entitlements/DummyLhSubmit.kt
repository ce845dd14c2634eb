/*
 * Shows the success toast, then stores the status "uploaded" through the ranking DAO for this user
 * and orgId, without sending anything over the network.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao

fun GPEntitlementsFragment.dummyLhSubmit(userDetails: UserDetails, orgId: Int) {
    try {
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_successfully),
            Toast.LENGTH_SHORT
        ).show()
        // If this throws, the catch only prints the stack trace, and the toast has already been
        // shown.
        EntitlementApplicationRankingDao().setGpDataStatus(requireActivity(),userDetails,orgId,"uploaded")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
