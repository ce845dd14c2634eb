/*
 * Wraps a decoded list of panchayat entries together with a status code, a status message, a count
 * and a timestamp.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * count and statusMessage are typed Any and marked Contextual, so decoding them needs a contextual
 * serializer from the Json instance's serializers module.
 */
@Serializable
data class GpsResponse(
    @SerialName("count")
    @Contextual
    val count: Any?,
    @SerialName("gps")
    val gps: List<Gp>?,
    @SerialName("statusCode")
    val statusCode: Int?,
    @SerialName("statusMessage")
    @Contextual
    val statusMessage: Any?,
    @SerialName("timeStamp")
    val timeStamp: Long?
)
