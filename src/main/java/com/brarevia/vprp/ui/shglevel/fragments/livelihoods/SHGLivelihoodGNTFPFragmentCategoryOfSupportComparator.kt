/*
 * Sorts SupportTypeMapping entries by supportCategoryName using compareValues, so a nullable name,
 * when null, comes ahead of any non-null name.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SHGLivelihoodGNTFPFragmentCategoryOfSupportComparator: Comparator<SupportTypeMapping> {
    override fun compare(o1: SupportTypeMapping, o2: SupportTypeMapping): Int {
        return compareValues(o1.supportCategoryName,o2.supportCategoryName)
    }

}
