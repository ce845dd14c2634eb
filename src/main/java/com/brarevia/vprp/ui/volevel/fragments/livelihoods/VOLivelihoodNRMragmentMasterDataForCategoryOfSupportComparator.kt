/*
 * Sorts SupportTypeMapping entries by supportCategoryName using compareValues, which puts a null
 * before any name; an argument of another type throws ClassCastException.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class VOLivelihoodNRMragmentMasterDataForCategoryOfSupportComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues(
            (a as SupportTypeMapping).supportCategoryName,
            (b as SupportTypeMapping).supportCategoryName
        )
}
