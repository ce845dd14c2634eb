/*
 * Sorts SupportTypeMapping items by supportCategoryName through compareValues, so a null name
 * orders before any non-null one; elements of any other type make the cast throw.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodIMEFragmentCategoryOfSupportComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SupportTypeMapping).supportCategoryName,
            (o2 as SupportTypeMapping).supportCategoryName
        )
    }
}
