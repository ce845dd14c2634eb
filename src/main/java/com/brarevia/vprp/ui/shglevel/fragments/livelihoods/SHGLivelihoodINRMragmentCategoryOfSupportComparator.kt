/*
 * Sorts SupportTypeMapping items by supportCategoryName with compareValues, so a null name comes
 * before every non-null one; elements of any other type make the cast throw.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodINRMragmentCategoryOfSupportComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SupportTypeMapping).supportCategoryName,
            (o2 as SupportTypeMapping).supportCategoryName
        )
    }
}
