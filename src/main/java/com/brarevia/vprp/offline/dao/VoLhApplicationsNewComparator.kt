package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning

/**
 * A comparator used to sort VO level LH planning applications by `voRank`.
 *
 */
class VoLhApplicationsNewComparator<T> : Comparator<Any> {
    /**
     * Casts to LhPlanning; compareValues treats a null voRank as smaller than any value.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as LhPlanning).voRank, (b as LhPlanning).voRank)
}
