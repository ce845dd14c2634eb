/*
 * Holds one planning activity record for kotlinx.serialization; every property is nullable and
 * defaults to null, so keys missing from the input decode as null, and date fields stay as
 * unparsed strings.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * groupActivityPlanning is typed Any and marked Contextual, so a non-null value needs a serializer
 * registered in the format's SerializersModule, or kotlinx.serialization throws a
 * SerializationException.
 */
@Serializable
data class LhPlanningActivityRes(
    val activity: String?=null,
    val activityId: Int?=null,
    val applId: Int?=null,
    val createdBy: String?=null,
    val createdDate: String?=null,
    val cropAreaUnderCultivation: Double?=null,
    val cropNewExisting: Int?=null,
    val gpId: Int?=null,
    @Contextual
    val groupActivityPlanning: Any?=null,
    val lhCommodityActivityLivestock: Int?=null,
    val lhCommodityActivityLivestockType: String?=null,
    val lhCropAreaUnit: Int?=null,
    val lhCropSeason: Int?=null,
    val lhDomain: Int?=null,
    val lhPlanningId: Int?=null,
    val memPlanningActivityId: Int?=null,
    val memberId: Int?=null,
    val memberName: String?=null,
    val orgLevel: Int?=null,
    val shgId: Int?=null,
    val updatedBy: String?=null,
    val updatedDate: String?=null,
    val voId: Int?=null
)
