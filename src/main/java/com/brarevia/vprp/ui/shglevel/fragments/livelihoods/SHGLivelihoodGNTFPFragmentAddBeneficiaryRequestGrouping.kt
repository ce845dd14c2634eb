/*
 * Turns Int values into a Grouping keyed by identity, so aggregations like eachCount report how
 * many times each value appears.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

class SHGLivelihoodGNTFPFragmentAddBeneficiaryRequestGrouping(private val source :Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
