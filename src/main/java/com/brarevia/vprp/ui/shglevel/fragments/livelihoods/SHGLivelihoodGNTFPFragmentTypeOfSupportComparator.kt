/*
 * Orders SupportTypeMapping entries by supportTypeName via compareValues, where a null name, if
 * allowed, sorts before any non-null name.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class SHGLivelihoodGNTFPFragmentTypeOfSupportComparator : Comparator<SupportTypeMapping> {
    override fun compare(o1: SupportTypeMapping, o2: SupportTypeMapping): Int {
        return compareValues(o1.supportTypeName,o2.supportTypeName)
    }
}
