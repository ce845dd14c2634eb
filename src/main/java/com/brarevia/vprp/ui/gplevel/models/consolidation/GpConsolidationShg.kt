/*
 * Groups an SHG's members with its SHG, VO and GP ranks; members start as an empty list, other
 * fields null.
 */
package com.brarevia.vprp.ui.gplevel.models.consolidation

data class GpConsolidationShg(

    var shgId:Int?=null,
    var shgName:String?=null,
    var gpConsolidationMember: MutableList<GpConsolidationMember> = mutableListOf(),
    var position:Int?=null,
    var shgRank:Int?=null,
    var voRank:Int?=null,
    var gpRank:Int?=null
)
