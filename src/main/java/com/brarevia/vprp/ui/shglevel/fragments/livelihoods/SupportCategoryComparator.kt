/*
 * Orders SupportTypeMapping entries by supportCategoryName in natural order; compareValues puts a
 * null name before any other.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SupportCategoryComparator : Comparator<SupportTypeMapping> {
    override fun compare(o1: SupportTypeMapping, o2: SupportTypeMapping): Int {
        return compareValues(o1.supportCategoryName, o2.supportCategoryName)
    }
}
