/*
 * Serializable holder for five nullable Int fields; each accepts a JSON null but has no default
 * value.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class MembershipNeeedInBusOrgX(
    val needMemOfAgriCoOp: Int?,
    val needMemOfFig: Int?,
    val needMemOfLocalGrp: Int?,
    val needMemOfPeFpo: Int?,
    val needMemOfPg: Int?
)
