/*
 * Pairs a nullable integer id with a nullable string flag.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Serializable

@Serializable
data class EntMap(
    val entId: Int?,
    val isHouseHoldHaving: String?
)
