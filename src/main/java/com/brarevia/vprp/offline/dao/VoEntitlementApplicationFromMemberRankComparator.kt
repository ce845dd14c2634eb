/*
 * Orders items ascending by EntitlementApplication.entApplVoRank using compareValues, with null
 * ranks first; any item of another type throws ClassCastException.
 */
package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.offline.models.EntitlementApplication

class VoEntitlementApplicationFromMemberRankComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as EntitlementApplication).entApplVoRank,
            (b as EntitlementApplication).entApplVoRank
        )
    }
}
