/*
 * Sorts MasterList dropdown items in ascending order of mstName using compareValues, which places
 * a null name ahead of every other name.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import com.brarevia.vprp.offline.response.MasterList

public class CropsForHouseholdFragmentDropDownsComparator : Comparator<MasterList> {
    override fun compare(o: MasterList, o1: MasterList): Int {
        return compareValues(o.mstName, o1.mstName);
    }
}
