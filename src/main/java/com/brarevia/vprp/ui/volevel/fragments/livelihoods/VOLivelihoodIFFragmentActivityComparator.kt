/*
 * Orders MasterList entries by mstName using compareValues, so a null name sorts before any
 * non-null name.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class VOLivelihoodIFFragmentActivityComparator<T> : Comparator<MasterList> {
    override fun compare(first: MasterList, second: MasterList): Int = compareValues(first.mstName, second.mstName)
}
