/*
 * Serializable record pairing an SHG id and name with a status.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val shgId: Int?,
    val shgName: String?,
    val status: Int?
)
