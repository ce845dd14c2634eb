/*
 * Holds one farming record for kotlinx.serialization; every field is nullable, and the Any-typed
 * cropIrrSrcOthersEdit is encoded only through a contextual serializer registered for Any.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Farming(
    val cropAreaUnderCultivation: Double?,
    val cropIrrSrcCanal: Int?,
    val cropIrrSrcOthers: Int?,
    @Contextual
    val cropIrrSrcOthersEdit: Any?,
    val cropIrrSrcPond: Int?,
    val cropIrrSrcRainfed: Int?,
    val cropIrrSrcWell: Int?,
    val cropNumCycles: Int?,
    val cropSoilTestDoneRecent: Int?
)
