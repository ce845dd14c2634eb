/*
 * Flat, all-nullable row carrying one member with its shgId, shgName and voName, alongside count,
 * position, voRank and gpRank.
 */
package com.brarevia.vprp.ui.gplevel.models.consolidation

data class GpConsolidationListNew(
    var count: Int? = null,
    var voName: String? = null,
    var position: Int? = null,
    var shgName: String? = null,
    var memberName: String? = null,
    var memberId: Int? = null,
    var voRank:Int? = null,
    var gpRank: Int? = null,
    var shgId : Int? = null

    )
