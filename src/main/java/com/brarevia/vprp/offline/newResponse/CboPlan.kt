/*
 * Groups a CBO's plans and member profiles for one survey year, drawing LhPlan and
 * ShgMemberLhProfile from the response package.
 */
package com.brarevia.vprp.offline.newResponse

import com.brarevia.vprp.offline.response.LhPlan
import com.brarevia.vprp.offline.response.ShgMemberLhProfile
import kotlinx.serialization.Serializable

/**
 * Unlike entitlementPlans and shgMemberProfile, lhPlans and shgMemberLhProfile reject null
 * elements.
 */
@Serializable
data class CboPlan(
    val cboId: Int?,
    val entitlementPlans: List<EntitlementPlan?>?,
    val lhPlans: List<LhPlan>?,
    val shgMemberLhProfile: List<ShgMemberLhProfile>?,
    val shgMemberProfile: List<ShgMemberProfile?>?,
    val surveyYear: Int?
)
