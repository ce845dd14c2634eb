/*
 * Sorts MasterList activity items in ascending order of mstName using compareValues, which puts a
 * null name before any non-null one.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import com.brarevia.vprp.offline.response.MasterList

public class LivestocksFragmentActivityComparator : Comparator<MasterList> {
    override fun compare(o: MasterList, o1: MasterList): Int {
        return compareValues(o.mstName, o1.mstName);
    }
}
