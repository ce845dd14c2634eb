/*
 * Shows a success toast, then records the GP's status as "uploaded" through the ranking DAO;
 * exceptions from either step are printed and swallowed.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao

fun GPLivelihoodFragment.dummyLhSubmit(userDetails: UserDetails, gpIdInt: Int) {
    try {
        Toast.makeText(
            requireActivity(),
            getString(R.string.msg_submitted_successfully),
            Toast.LENGTH_SHORT
        ).show()
        // The toast is shown first, so success is reported even if this status write fails.
        EntitlementApplicationRankingDao().setGpDataStatus(
            requireActivity(),
            userDetails,
            gpIdInt,
            "uploaded"
        )

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
