package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning

/**
 * A comparator to sort LH planning applications by increasing `shgRank`.
 *
 */
class LhApplicationsComparator<T> : Comparator<Any> {
    /**
     * Casts to LhPlanning; compareValues puts a null shgRank before any ranked entry.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as LhPlanning).shgRank, (b as LhPlanning).shgRank)
}
