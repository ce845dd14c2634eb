package com.brarevia.vprp.offline.newModel

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Count and data arrive untyped, so decoding fails unless a contextual serializer for Any is
 * registered at runtime.
 */
@Serializable
data class ResubmitResponse(
    // Untyped payloads need a serializer registered at runtime
    @Contextual
    val count: Any?,
    @Contextual
    val data: Any?,
    val statusCode: Int?,
    val statusMessage: String?,
    val timeStamp: Long?
)
