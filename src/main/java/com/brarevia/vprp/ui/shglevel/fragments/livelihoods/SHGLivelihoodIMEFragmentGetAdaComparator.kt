/*
 * Orders MasterList entries by mstName via compareValues, with a null name first; a non-MasterList
 * element makes the cast throw.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodIMEFragmentGetAdaComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as MasterList).mstName, (o2 as MasterList).mstName)
}
