/*
 * Serializable payload of entitlement plans and member profiles.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Both Any fields resolve only through contextual serializers registered with the format.
 */
@Serializable
data class SHGEntLastYearData(
    val cboId: Int,
    val entitlementPlans: List<EntitlementPlan>,
    @Contextual val lhPlans: Any,
    @Contextual val shgMemberLhProfile: Any,
    val shgMemberProfile: List<ShgMemberProfile>
)
