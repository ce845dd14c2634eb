/*
 * Holds one planning record as a kotlinx.serialization data class, carrying member, group, village
 * and organisation identifiers alongside nested activity and support lists. Every property is
 * nullable, so callers must handle absent values.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LhPlans(
    val applId: Int?,
    val applicationDataJson: String?,
    val clfCode: String?,
    val clfId: Int?,
    val createdBy: String?,
    val createdDate: String?,
    val endDate: String?,
    val entApplStatus: Int?,
    val entId: Int?,
    val gpCode: String?,
    val gpId: Int?,
    val groupActivity: String?,
    val groupActivityPlanning: List<@Contextual Any?>?,
    val hhPlanType: Int?,
    @Contextual
    val lhPlanType: Any?,
    val lhPlanningActivity: List<LhPlanningActivity>?,
    val lhPlanningId: Int?,
    val lhPlanningSupport: List<LhPlanningSupport>?,
    val memberCode: String?,
    val memberId: Int?,
    val memberName: String?,
    val orgLevel: Int?,
    @Contextual
    val rank: Any?,
    @Contextual
    val rankReason: Any?,
    val shgCode: String?,
    val shgId: Int?,
    val shgRank: Int?,
    val startDate: String?,
    val status: Int?,
    val updatedBy: String?,
    val updatedDate: String?,
    val villageCode: String?,
    val villageId: Int?,
    @Contextual
    val villageName: Any?,
    val voCode: String?,
    val voId: Int?,
    val vprpMonthYear: String?
)
