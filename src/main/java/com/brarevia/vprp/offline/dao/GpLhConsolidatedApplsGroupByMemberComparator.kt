package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationMember

/**
 * A comparator used to sort GP level consolidate view group by Member entries by `gpRank`
 *
 */
class GpLhConsolidatedApplsGroupByMemberComparator<T> : Comparator<Any> {
    /**
     * Casts both arguments to GpConsolidationMember; any other element type throws
     * ClassCastException mid-sort.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as GpConsolidationMember).gpRank, (b as GpConsolidationMember).gpRank)
}
