/*
 * Request value carrying a non-null list of SHG ids, which may still be empty.
 */
package com.brarevia.vprp.offline.newRequest

data class ShgMemberPlanRequest(
    val shgId:List<Int>
)
