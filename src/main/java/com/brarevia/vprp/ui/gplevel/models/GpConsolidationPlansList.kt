/*
 * Flat nullable record joining shgId and shgName with voId, voName and memberName.
 */
package com.brarevia.vprp.ui.gplevel.models

data class GpConsolidationPlansList(var shgId: Int? = null, var shgName: String? = null, var voId: Int? = null, var voName: String? = null, var memberName:String? = null)
