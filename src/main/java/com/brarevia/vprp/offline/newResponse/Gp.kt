/*
 * Describes one panchayat entry decoded with kotlinx.serialization: its name, its code and the ids
 * of its block, district and state.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Gp(
    @SerialName("blockId")
    val blockId: Int?,
    @SerialName("districtId")
    val districtId: Int?,
    @SerialName("panchayatCode")
    val panchayatCode: Long?,
    @SerialName("panchayatId")
    val panchayatId: Int?,
    @SerialName("panchayatNameEn")
    val panchayatNameEn: String?,
    @SerialName("stateId")
    val stateId: Int?
)
