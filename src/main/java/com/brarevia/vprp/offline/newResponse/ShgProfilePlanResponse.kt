/*
 * Wraps a list of plans with status fields; count and statusMessage are @Contextual, so kotlinx
 * needs a registered serializer for them.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShgProfilePlanResponse(
    val cboPlans: List<CboPlan>?,
    @Contextual
    val count: Any?,
    val statusCode: Int?,
    @Contextual
    val statusMessage: Any?,
    val timeStamp: Long?
)
