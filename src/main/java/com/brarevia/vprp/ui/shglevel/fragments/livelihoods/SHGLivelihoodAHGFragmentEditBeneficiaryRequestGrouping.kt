/*
 * Wraps an Int iterable as a Kotlin Grouping in which each element is its own key.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import kotlin.collections.Grouping

class SHGLivelihoodAHGFragmentEditBeneficiaryRequestGrouping(
    private val source: Iterable<Int>
) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    /**
     * Identity key, so equal numbers fall into one group.
     */
    override fun keyOf(element: Int): Int = element.toInt()
}
