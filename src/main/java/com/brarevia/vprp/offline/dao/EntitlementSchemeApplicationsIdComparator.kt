/*
 * Orders items ascending by EntitlementApplication.id using compareValues, with a null id first;
 * any item of another type throws ClassCastException.
 */
package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.offline.models.EntitlementApplication

class EntitlementSchemeApplicationsIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues(
            (a as EntitlementApplication).id,
            (b as EntitlementApplication).id
        )
    }
}
