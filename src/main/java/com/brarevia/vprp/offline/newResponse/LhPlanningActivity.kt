/*
 * Holds one planning activity record for kotlinx.serialization, with every field nullable so that
 * JSON nulls decode to null instead of failing.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Because groupActivityPlanning is a contextual Any?, its serializer must be registered in the
 * Json instance's serializers module, or encoding or decoding throws.
 */
@Serializable
data class LhPlanningActivity(
    val activity: String?,
    val activityId: Int?,
    val applId: Int?,
    val createdBy: String?,
    val createdDate: String?,
    val cropAreaUnderCultivation: Int?,
    val cropNewExisting: Int?,
    val gpId: Int?,
    @Contextual
    val groupActivityPlanning: Any?,
    val lhCommodityActivityLivestock: Int?,
    val lhCommodityActivityLivestockType: String?,
    val lhCropAreaUnit: Int?,
    val lhCropSeason: Int?,
    val lhDomain: Int?,
    val lhPlanningId: Int?,
    val memPlanningActivityId: Int?,
    val memberId: Int?,
    val memberName: String?,
    val orgLevel: Int?,
    val shgId: Int?,
    val updatedBy: String?,
    val updatedDate: String?,
    val voId: Int?
)
