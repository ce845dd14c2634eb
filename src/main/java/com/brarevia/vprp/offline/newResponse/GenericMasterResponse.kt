/*
 * Wraps a decoded response of three nullable lists plus status fields.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Decoding count or statusMessage fails unless the SerializersModule supplies a contextual
 * serializer for Any.
 */
@Serializable
data class GenericMasterResponse(
    val activityTypeSupportMapping: List<ActivityTypeSupportMapping?>?,
    @Contextual
    val count: Any?,
    val masterData: List<MasterData?>?,
    val masterDataLang: List<MasterDataLang?>?,
    val statusCode: Int?,
    @Contextual
    val statusMessage: Any?,
    val timeStamp: Long?
)
