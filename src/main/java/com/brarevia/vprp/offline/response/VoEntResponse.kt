/*
 * Holds a kotlinx.serialization response whose three @Contextual Any? fields need a serializer
 * registered in the SerializersModule, or serializing them fails.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class VoEntResponse(
    @Contextual val count: Any?,
    val error: String?,
    @Contextual val gpId: Any?,
    val shgId: Int?,
    val status: String?,
    val statusCode: Int?,
    @Contextual val statusMessage: Any?,
    val timeStamp: Long?,
    val voId: Int?
)
