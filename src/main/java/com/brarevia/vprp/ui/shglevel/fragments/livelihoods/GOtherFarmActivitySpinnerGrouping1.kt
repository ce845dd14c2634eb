/*
 * Groups Ints by their own value, so eachCount over [3,3,5] gives {3=2, 5=1}.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

class GOtherFarmActivitySpinnerGrouping1(private val source: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> {
        return source.iterator()
    }

    override fun keyOf(element: Int): Int {
        return element
    }
}
