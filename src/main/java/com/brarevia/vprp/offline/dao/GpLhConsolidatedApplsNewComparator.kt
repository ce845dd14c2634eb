/*
 * Orders GpConsolidationList entries by ascending gpRank via compareValues; any other argument
 * type fails the cast.
 */
package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList

class GpLhConsolidatedApplsNewComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (a as GpConsolidationList).gpRank,
            (b as GpConsolidationList).gpRank
        )
}
