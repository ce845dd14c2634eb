/*
 * Orders MasterList entries alphabetically by mstName through compareValues; if names can be null,
 * a null name sorts before others.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class SHGLivelihoodGNTFPFragmentAdaComparator: Comparator<MasterList> {
    override fun compare(o1: MasterList, o2: MasterList): Int {
        return compareValues(o1.mstName,o2.mstName)
    }
}
