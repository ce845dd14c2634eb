/*
 * Orders SupportTypeMapping entries by supportTypeName; compareValues puts null names ahead of all
 * non-null names.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class VOLivelihoodIFFragmentTypeComparator<T> : Comparator<SupportTypeMapping> {
    override fun compare(first: SupportTypeMapping, second: SupportTypeMapping): Int = compareValues(first.supportTypeName, second.supportTypeName)
}
