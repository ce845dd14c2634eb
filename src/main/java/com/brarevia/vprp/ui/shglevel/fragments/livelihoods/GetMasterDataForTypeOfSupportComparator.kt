/*
 * Orders SupportTypeMapping entries by supportTypeName, with null names first; equal names give 0,
 * so stable sorts keep their input order.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping
import kotlin.comparisons.compareValues

class GetMasterDataForTypeOfSupportComparator : Comparator<SupportTypeMapping> {
    override fun compare(left: SupportTypeMapping, right: SupportTypeMapping): Int {
        return compareValues(left.supportTypeName, right.supportTypeName)
    }
}
