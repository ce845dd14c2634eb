/*
 * Orders items by EntitlementApplication.entApplRank using compareValues, so a null rank sorts
 * first; any item of another type throws ClassCastException.
 */
package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.offline.models.EntitlementApplication

class AllEntitlementApplicationsRankComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as EntitlementApplication).entApplRank,
            (b as EntitlementApplication).entApplRank
        )
    }
}
