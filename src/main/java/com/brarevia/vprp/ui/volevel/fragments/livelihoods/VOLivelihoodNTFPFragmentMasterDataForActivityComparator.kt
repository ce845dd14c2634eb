/*
 * Sorts MasterList entries by mstName using compareValues, which puts a null name before any
 * non-null one.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class VOLivelihoodNTFPFragmentMasterDataForActivityComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as MasterList).mstName, (b as MasterList).mstName)
}
