/*
 * Sorts SupportTypeMapping items by the natural order of supportCategoryName; compareValues puts a
 * null name ahead of any non-null one.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class GOtherFarmCategoryComparator : Comparator<SupportTypeMapping> {
    override fun compare(o: SupportTypeMapping, o1: SupportTypeMapping): Int {
        return compareValues(o.supportCategoryName, o1.supportCategoryName)
    }
}
