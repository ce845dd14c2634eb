/*
 * Sorts SupportTypeMapping entries by supportTypeName using compareValues, which puts a null
 * before any name; other types throw ClassCastException.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class VOLivelihoodIMEFragmentMasterDataForTypeOfSupportComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as SupportTypeMapping).supportTypeName, (b as SupportTypeMapping).supportTypeName)
}
