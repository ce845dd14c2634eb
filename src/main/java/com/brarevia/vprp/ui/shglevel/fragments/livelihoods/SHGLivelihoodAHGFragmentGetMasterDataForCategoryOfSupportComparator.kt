/*
 * Orders SupportTypeMapping entries by supportCategoryName through compareValues, so a null
 * category name sorts first and equal names compare as 0.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SHGLivelihoodAHGFragmentGetMasterDataForCategoryOfSupportComparator :
    Comparator<SupportTypeMapping> {
    override fun compare(a: SupportTypeMapping, b: SupportTypeMapping): Int =
        compareValues(a.supportCategoryName, b.supportCategoryName)
}
