/*
 * Sorts SupportTypeMapping entries by supportCategoryName using compareValues, which puts a null
 * before any name; other types throw ClassCastException.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class VOLivelihoodIMEFragmentMasterDataForCategoryOfSupportComparator<T> : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        compareValues((a as SupportTypeMapping).supportCategoryName, (b as SupportTypeMapping).supportCategoryName)
}
