/*
 * Orders SupportTypeMapping items by the natural order of supportTypeName; compareValues ranks a
 * null name below every non-null one.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class GOtherFarmTypeComparator : Comparator<SupportTypeMapping> {
    override fun compare(o: SupportTypeMapping, o1: SupportTypeMapping): Int {
        return compareValues(o.supportTypeName, o1.supportTypeName)
    }
}
