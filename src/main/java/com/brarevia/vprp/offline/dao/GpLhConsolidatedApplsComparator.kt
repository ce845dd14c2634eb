package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.gplevel.models.consolidation.GpConsolidationList

/**
 * A comparator used to sort GP level consolidated application entries by `gpRank`
 *
 */
class GpLhConsolidatedApplsComparator<T> : Comparator<Any> {
    /**
     * Casts both arguments to GpConsolidationList, so mixing other element types throws
     * ClassCastException while sorting.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as GpConsolidationList).gpRank, (b as GpConsolidationList).gpRank)
}
