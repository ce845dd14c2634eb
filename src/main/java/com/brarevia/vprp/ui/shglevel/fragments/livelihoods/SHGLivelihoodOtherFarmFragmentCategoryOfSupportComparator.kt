/*
 * Orders SupportTypeMapping items by supportCategoryName via compareValues, so a null category
 * name sorts ahead of non-null ones; elements of another type make the cast throw.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodOtherFarmFragmentCategoryOfSupportComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SupportTypeMapping).supportCategoryName,
            (o2 as SupportTypeMapping).supportCategoryName
        )
    }
}
