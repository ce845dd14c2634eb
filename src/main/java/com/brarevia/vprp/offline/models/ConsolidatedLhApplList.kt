package com.brarevia.vprp.offline.models

/**
 * Per-SHG row of livelihood application counts, like ConsolidatedApplList; id and shgName stay
 * null for rows that are not SHG-level.
 */
class ConsolidatedLhApplList {
    var id: Int? = null
    var shgId: Int? = null
    var shgName: String? = null
    /**
     * Null until set, so a missing count must be handled by the reader.
     */
    var applCount: Int? = null
}
