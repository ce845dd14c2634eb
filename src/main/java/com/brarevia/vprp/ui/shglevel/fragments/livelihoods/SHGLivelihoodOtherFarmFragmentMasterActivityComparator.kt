/*
 * Orders two MasterList entries by their mstName via compareValues, a null name first; other
 * element types make the cast throw.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

import java.util.Comparator

import kotlin.comparisons.compareValues

class SHGLivelihoodOtherFarmFragmentMasterActivityComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as MasterList).mstName, (o2 as MasterList).mstName)
}
