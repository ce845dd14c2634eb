/*
 * Sorts SupportTypeMapping entries in ascending order of supportCategoryName using compareValues.
 * Nulls sort first, and equal names return 0, so the sort decides their order.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import com.brarevia.vprp.offline.response.SupportTypeMapping

public class NonFarmingFragmentCategoryOfSupportComparator : Comparator<SupportTypeMapping> {
    override fun compare(o: SupportTypeMapping, o1: SupportTypeMapping): Int {
        return compareValues(o.supportCategoryName, o1.supportCategoryName)
    }
}
