/*
 * Confirms a GP livelihoods submission locally by showing a success toast, saving the GP data
 * status as "uploaded" for the user and organisation, and then disabling and greying the submit
 * button.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao

internal suspend fun GPHomeFragment.dummyLhSubmit(
    userDetails: UserDetails,
    orgId: Int
) {
    try {
        Toast.makeText(requireActivity(), getString(R.string.msg_submitted_successfully), Toast.LENGTH_SHORT).show()
        val ranking = EntitlementApplicationRankingDao()
        ranking.setGpDataStatus(requireActivity(), userDetails, orgId, "uploaded")
        // The button may be null, so the safe calls skip the UI update instead of failing.
        btn_lh_submit?.isEnabled = false
        btn_lh_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
