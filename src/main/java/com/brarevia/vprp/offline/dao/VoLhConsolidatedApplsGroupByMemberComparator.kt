package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationMember

/**
 * A comparator used to sort VO level consolidated view group by Member entries by `voRank`
 *
 */
class VoLhConsolidatedApplsGroupByMemberComparator<T> : Comparator<Any> {
    /**
     * Casts to VOConsolidationMember; other element types throw ClassCastException during sorting.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as VOConsolidationMember).voRank, (b as VOConsolidationMember).voRank)
}
