/*
 * Sorts SupportTypeMapping entries in ascending order of supportTypeName using compareValues. A
 * null name comes first, and equal names return 0, so the sort decides their order.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import com.brarevia.vprp.offline.response.SupportTypeMapping

public class LivestocksFragmentTypeOfSupportComparator :
    Comparator<SupportTypeMapping> {
    override fun compare(o: SupportTypeMapping, o1: SupportTypeMapping): Int {
        return compareValues(o.supportTypeName, o1.supportTypeName);
    }
}
