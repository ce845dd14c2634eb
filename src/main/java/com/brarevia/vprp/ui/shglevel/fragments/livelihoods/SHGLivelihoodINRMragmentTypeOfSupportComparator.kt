/*
 * Compares SupportTypeMapping items by supportTypeName with compareValues, putting a null name
 * first; an element of another type throws ClassCastException when cast.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodINRMragmentTypeOfSupportComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SupportTypeMapping).supportTypeName,
            (o2 as SupportTypeMapping).supportTypeName
        )
    }
}
