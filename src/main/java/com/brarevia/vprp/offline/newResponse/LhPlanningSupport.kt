/*
 * Holds one support record, with its nested activity supports, amounts and identifiers, as an
 * immutable kotlinx.serialization data class. Every property is nullable with no default, so a
 * decoder still expects each key unless the format is configured to accept missing ones.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LhPlanningSupport(
    val activitySupportRequired: List<ActivitySupportRequired>?,
    val applId: Int?,
    val availableAmt: Int?,
    val categoryOfSupport: String?,
    val categoryOfSupportId: Int?,
    @Contextual val commentDescription: Any?,
    @Contextual val createdBy: Any?,
    @Contextual val createdDate: Any?,
    val departmentSupportNeeded: Int?,
    @Contextual val entApplStatus: Any?,
    @Contextual val entId: Any?,
    val gapAmt: Int?,
    val gpId: Int?,
    val lhDomain: Int?,
    val memPlanningActivityId: Int?,
    val memPlanningId: Int?,
    val memPlanningSupportId: Int?,
    val memberId: Int?,
    val memberName: String?,
    val orgLevel: Int?,
    @Contextual val rankReason: Any?,
    val shgId: Int?,
    @Contextual val shgRank: Any?,
    @Contextual val status: Any?,
    val supportId: Int?,
    val supportRequired: String?,
    val totalInvNeededAmt: Int?,
    val typeOfSupport: String?,
    val typeOfSupportId: Int?,
    @Contextual val updatedBy: Any?,
    @Contextual val updatedDate: Any?,
    val voId: Int?,
    @Contextual val voRank: Any?,
    val vprpFlag: Int?)
