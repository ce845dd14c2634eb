package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning

/**
 * A comparator used to sort LH planning applications by `voRank`.
 *
 */
class VoLhApplicationsComparator<T> : Comparator<Any> {
    /**
     * Casts to LhPlanning and sorts by voRank ascending; null ranks come first.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as LhPlanning).voRank, (b as LhPlanning).voRank)
}
