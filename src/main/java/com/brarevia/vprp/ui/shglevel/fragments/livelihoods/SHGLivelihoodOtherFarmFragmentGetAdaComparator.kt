/*
 * Sorts MasterList entries by mstName with compareValues, a null name first; any non-MasterList
 * element fails the cast.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodOtherFarmFragmentGetAdaComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as MasterList).mstName, (o2 as MasterList).mstName)
}
