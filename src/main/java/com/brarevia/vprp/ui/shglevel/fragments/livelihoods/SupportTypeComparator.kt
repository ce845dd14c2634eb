/*
 * Sorts SupportTypeMapping entries by supportTypeName, with compareValues ranking null names
 * lowest.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SupportTypeComparator : Comparator<SupportTypeMapping> {
    override fun compare(o1: SupportTypeMapping, o2: SupportTypeMapping): Int {
        return compareValues(o1.supportTypeName, o2.supportTypeName)
    }
}
