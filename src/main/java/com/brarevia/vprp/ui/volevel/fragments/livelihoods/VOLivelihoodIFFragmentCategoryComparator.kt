/*
 * Orders SupportTypeMapping entries by supportCategoryName; compareValues places null names first,
 * then natural String order.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class VOLivelihoodIFFragmentCategoryComparator<T> : Comparator<SupportTypeMapping> {
    override fun compare(first: SupportTypeMapping, second: SupportTypeMapping): Int = compareValues(first.supportCategoryName, second.supportCategoryName)
}
