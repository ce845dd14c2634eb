/*
 * Sorts MasterList entries by mstName with compareValues; null names come first and equal names
 * compare as 0.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class SHGLivelihoodAHGFragmentGetMasterDataForActivityComparator : Comparator<MasterList> {
    override fun compare(a: MasterList, b: MasterList): Int = compareValues(a.mstName, b.mstName)
}
