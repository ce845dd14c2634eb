/*
 * Holds one activity entry of a profile, linked by lhProfileId and lhProfileDetailId, and is
 * decoded with kotlinx.serialization.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

/**
 * All fields are nullable, so a JSON null for any of them decodes without error.
 */
@Serializable
data class ProfileDetail(
    val activity: String?,
    val activityId: Int?,
    val activityType: String?,
    val activityTypeId: Int?,
    val ahLivestockQty: String?,
    val domainId: Int?,
    val lhProfileDetailId: Int?,
    val lhProfileId: Int?
)
