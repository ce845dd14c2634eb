/*
 * Orders SupportTypeMapping entries by supportCategoryName, so sorting with it groups them
 * alphabetically by category.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.brarevia.vprp.offline.response.SupportTypeMapping

class CategoryNameComparator<T> : Comparator<SupportTypeMapping> {
    override fun compare(first: SupportTypeMapping, second: SupportTypeMapping): Int {
        // compareValues puts a null name before any non-null one.
        return compareValues(first.supportCategoryName, second.supportCategoryName)
    }
}
