/*
 * Orders MasterList entries by mstName using compareValues, so null names sort before non-null
 * ones.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList
import kotlin.comparisons.compareValues

class GetADAComparator : Comparator<MasterList> {
    override fun compare(left: MasterList, right: MasterList): Int {
        return compareValues(left.mstName, right.mstName)
    }
}
