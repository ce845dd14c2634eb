/*
 * Wraps Int values as a Grouping keyed by each value itself, so per-value aggregations such as
 * eachCount count repeats.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

class SHGLivelihoodGNTFPFragmentActivitySpinnerGrouping1(private val source :Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
