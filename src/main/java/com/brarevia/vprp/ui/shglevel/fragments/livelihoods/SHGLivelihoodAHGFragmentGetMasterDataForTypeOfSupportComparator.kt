/*
 * Orders SupportTypeMapping entries by supportTypeName through compareValues, so a null type name
 * sorts first and equal names compare as 0.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SHGLivelihoodAHGFragmentGetMasterDataForTypeOfSupportComparator :
    Comparator<SupportTypeMapping> {
    override fun compare(a: SupportTypeMapping, b: SupportTypeMapping): Int =
        compareValues(a.supportTypeName, b.supportTypeName)
}
