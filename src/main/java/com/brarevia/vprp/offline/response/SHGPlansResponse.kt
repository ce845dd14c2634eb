/*
 * Model of a plans response for kotlinx.serialization; keys missing from the JSON take the
 * defaults, so cboId reads 0 while the lists and surveyYear read null.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class SHGPlansResponse(
    val cboId: Int? = 0,
    val entitlementPlans: List<EntitlementPlanResponse>? = null,
    val lhPlans: List<LhPlan>? = null,
    val shgMemberLhProfile: List<ShgMemberLhProfile>? = null,
    val shgMemberProfile: List<SHGMemberProfileResponse>? = null,
    var surveyYear: Int? = null
)
