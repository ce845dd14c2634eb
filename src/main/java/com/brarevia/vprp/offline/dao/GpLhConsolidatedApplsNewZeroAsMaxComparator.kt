package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationListNew

/**
 * A comparator to sort plans by increasing `gpRank` and place plans with a `gpRank` of zero at the end of the list.
 *
 */
class GpLhConsolidatedApplsNewZeroAsMaxComparator<T> : Comparator<Any> {
    /**
     * A rank of 0 is compared as Int.MAX_VALUE, so ranks 3, 0, 1 sort as 1, 3, 0; two zeros
     * compare equal.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (a as GpConsolidationListNew).gpRank.let { if (it == 0) Int.MAX_VALUE else it },
            (b as GpConsolidationListNew).gpRank.let { if (it == 0) Int.MAX_VALUE else it }
        )
}
