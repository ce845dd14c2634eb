/*
 * Orders SupportTypeMapping items by supportTypeName using compareValues, placing a null name
 * first; a non-SupportTypeMapping element throws ClassCastException at the cast.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodIMEFragmentTypeOfSupportComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as SupportTypeMapping).supportTypeName,
            (o2 as SupportTypeMapping).supportTypeName
        )
    }
}
