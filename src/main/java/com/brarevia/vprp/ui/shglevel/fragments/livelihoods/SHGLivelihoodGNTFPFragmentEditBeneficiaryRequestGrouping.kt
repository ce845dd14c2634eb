/*
 * Groups Int values by the value itself, letting eachCount or fold aggregate equal numbers
 * together into one entry per distinct value.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

class SHGLivelihoodGNTFPFragmentEditBeneficiaryRequestGrouping(private val source :Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
