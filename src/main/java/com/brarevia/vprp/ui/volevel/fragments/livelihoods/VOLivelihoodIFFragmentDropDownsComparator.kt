/*
 * Sorts MasterList entries alphabetically by mstName; compareValues ranks a null name below any
 * non-null one.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class VOLivelihoodIFFragmentDropDownsComparator<T> : Comparator<MasterList> {
    override fun compare(first: MasterList, second: MasterList): Int = compareValues(first.mstName, second.mstName)
}
