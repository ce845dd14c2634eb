/*
 * Groups integers by their own value, so eachCount() on it tallies how often each value occurs in
 * source.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import kotlin.collections.Grouping

class AddBeneficiaryRequestGrouping(private val source: Iterable<Int>) : Grouping<Int, Int> {
    override fun sourceIterator(): Iterator<Int> = source.iterator()
    override fun keyOf(element: Int): Int = element
}
