/*
 * Groups integers under themselves, so aggregations such as eachCount() report each distinct
 * value's frequency in source.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import kotlin.collections.Grouping

class SpinnerAreaUnitGrouping(private val source: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
