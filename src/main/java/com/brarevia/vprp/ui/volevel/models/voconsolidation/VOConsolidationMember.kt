/*
 * Mutable record of one member's ranks, name and identifiers, carrying its RankActivityDetails
 * entries.
 */
package com.brarevia.vprp.ui.volevel.models.voconsolidation

import com.brarevia.vprp.offline.models.RankActivityDetails

/**
 * Every field has a default, so an empty instance can be built and filled later; each instance
 * gets its own empty activity list.
 */
data class VOConsolidationMember(
    var memberId: Int? = null,
    var shgRank: Int? = null,
    var shgRank23: Int? = null,
    var voRank: Int? = null,
    var memberName: String? = null,
    var planningId: Int? = null,
    var entId: Int? = null,
    var shgId: Int? = null,
    var activityDetailsList: List<RankActivityDetails> = mutableListOf(),
    var listPosition: Int? = null
)
