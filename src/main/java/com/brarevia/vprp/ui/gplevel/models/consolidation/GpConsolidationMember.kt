/*
 * Mutable holder for one member's SHG, VO and GP ranks and linked ids; every field defaults to
 * null.
 */
package com.brarevia.vprp.ui.gplevel.models.consolidation

data class GpConsolidationMember(

    var memberId:Int?=null,
    var memberName:String?=null,
    var shgRank:Int?=null,
    var voRank:Int?=null,
    var gpRank:Int?=null,
    var planningId:Int?=null,
    var entId:Int?=null,
    var shgId:Int?=null,
    var listPosition:Int?=null
)
