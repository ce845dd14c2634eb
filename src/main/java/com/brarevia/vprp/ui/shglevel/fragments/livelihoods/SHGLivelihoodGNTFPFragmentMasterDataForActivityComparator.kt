/*
 * Compares MasterList items by mstName with compareValues, giving alphabetical order; where the
 * name is nullable, null sorts first.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class SHGLivelihoodGNTFPFragmentMasterDataForActivityComparator : Comparator<MasterList> {
    override fun compare(o1: MasterList, o2: MasterList): Int {
        return compareValues(o1.mstName,o2.mstName)
    }
}
