/*
 * Groups integers by their own value, so eachCount over [3, 3, 3] gives {3=3}.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import kotlin.collections.Grouping

class SetActivitySpinnerAdapterGrouping2(private val source: Iterable<Int>) :
    Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
