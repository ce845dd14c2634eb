/*
 * Orders MasterList entries by mstName through compareValues, so a null name sorts before any
 * non-null name.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.MasterList

class SHGLivelihoodAHGFragmentGetADAComparator : Comparator<MasterList> {
    override fun compare(a: MasterList, b: MasterList): Int = compareValues(a.mstName, b.mstName)
}
