/*
 * Holds a VO's entitlement applications in LiveData for a screen to observe. A caller passes the
 * entitlement, the VO id, the user and an activity to fetchRankings. That method loads the list
 * from EntitlementApplicationDao and stores it in rankingsLiveData.
 */
package com.brarevia.vprp.ui.volevel.fragments.pgsranking

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements

/**
 * PgsViewmodel operations for data performed in this viewmodel class
 *
 */
class VoPgsViewModel : ViewModel() {
    /**
     * Created on first access; observers get null when fetchRankings cannot parse its ids.
     */
    val rankingsLiveData: MutableLiveData<List<EntitlementApplication>> by lazy {
        MutableLiveData<List<EntitlementApplication>>()
    }

    /**
     * Assigns value directly, so it must run on the main thread, and the DAO call runs on the
     * caller's thread.
     */
    fun fetchRankings(entitlements: Entitlements, voId: String, userDetails: UserDetails, requireActivity: Activity) {
        val dao = EntitlementApplicationDao()
        // Id "12" and voId "5" query with 12 and 5; a null id or either string not an integer
        // skips the query and sets null.
        rankingsLiveData.value = entitlements.id?.let { voId.toIntOrNull()?.let { it1 ->
            it.toIntOrNull()?.let { it2 ->
                dao.getVoEntitlementApplications(
                    requireActivity, userDetails, it2,
                    it1, 0, false, false
                )
            }
        } }
    }
}
