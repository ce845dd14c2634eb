/*
 * Groups consolidation members under one SHG's id and name, alongside count, position and VO rank.
 */
package com.brarevia.vprp.ui.volevel.models.voconsolidation

data class VOConsolidationShg(
    var count: Int? = null,
    var shgId: Int? = null,
    var shgName: String? = null,
    var voConsolidationMember: MutableList<VOConsolidationMember> = mutableListOf(),
    var position: Int? = null,
    var voRank: Int? = null
)
