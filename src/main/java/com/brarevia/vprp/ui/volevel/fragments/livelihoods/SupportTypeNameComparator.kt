/*
 * Orders SupportTypeMapping entries by supportTypeName, so a sorted list runs alphabetically by
 * support type.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SupportTypeNameComparator<T> : Comparator<SupportTypeMapping> {
    override fun compare(first: SupportTypeMapping, second: SupportTypeMapping): Int {
        // compareValues places a null type name ahead of any non-null one.
        return compareValues(first.supportTypeName, second.supportTypeName)
    }
}
