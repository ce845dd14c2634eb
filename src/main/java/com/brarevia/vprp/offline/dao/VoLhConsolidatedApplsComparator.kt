package com.brarevia.vprp.offline.dao

import com.brarevia.vprp.ui.volevel.models.voconsolidation.VOConsolidationShg

/**
 * A comparator used to sort VO level consolidated view group by SHG entries by `voRank`
 *
 */
class VoLhConsolidatedApplsComparator<T> : Comparator<Any> {
    /**
     * Casts to VOConsolidationShg; other element types throw ClassCastException during sorting.
     */
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as VOConsolidationShg).voRank, (b as VOConsolidationShg).voRank)
}
