package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew

/**
 * A comparator to sort plans by increasing `gpRank` and place plans with a `gpRank` of zero at the end of the list.
 *
 */
class GpLhConsolidatedApplsNewZeroAsMaxComparatorAlt<T> : Comparator<Any> {
    /**
     * Zero maps to Int.MAX_VALUE, so unranked plans sort last; a real rank of Int.MAX_VALUE ties
     * with zero.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (a as GpConsolidationListNew).gpRank.let { if (it == 0) Int.MAX_VALUE else it },
            (b as GpConsolidationListNew).gpRank.let { if (it == 0) Int.MAX_VALUE else it }
        )
}
