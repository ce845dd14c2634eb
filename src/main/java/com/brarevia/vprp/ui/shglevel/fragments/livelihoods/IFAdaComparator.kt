/*
 * Orders MasterList entries by mstName using compareValues, which places a null name first.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class IFAdaComparator : Comparator<MasterList> {
    override fun compare(o: MasterList, o1: MasterList): Int {
        return compareValues(o.mstName, o1.mstName)
    }
}
