/*
 * Groups one voId and voName with a mutable GpConsolidationShg list, plus count, position and
 * gpRank.
 */
package com.brarevia.vprp.ui.gplevel.models.consolidation

data class GpConsolidationList(
    var count: Int? = null,
    var voId: Int? = null,
    var voName: String? = null,
    var gpConsolidationShg:MutableList<GpConsolidationShg> = ArrayList(),
    var position: Int? = null,
    var gpRank:Int? = null

)
