package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationShg

/**
 * A comparator used to sort GP level consolidate view group by SHG entries by `gpRank`
 *
 */
class GpLhConsolidatedApplsGroupByShgComparator<T> : Comparator<Any> {
    /**
     * Casts both arguments to GpConsolidationShg; any other element type throws ClassCastException
     * mid-sort.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as GpConsolidationShg).gpRank, (b as GpConsolidationShg).gpRank)
}
