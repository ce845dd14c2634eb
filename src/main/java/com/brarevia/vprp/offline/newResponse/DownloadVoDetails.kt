/*
 * Wraps a decoded response with one nullable list; its @Contextual fields need a registered
 * serializer for Any.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DownloadVoDetails(
    val assignedVOs: List<AssignedVO?>?,
    @Contextual
    val count: Any?,
    val statusCode: Int?,
    @Contextual
    val statusMessage: Any?,
    val timeStamp: Long?
)
