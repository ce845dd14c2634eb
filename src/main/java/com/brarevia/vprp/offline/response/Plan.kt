/*
 * Holds one plan record as an immutable, serializable value whose fields are all nullable. The
 * nested group activity, activity and support planning lists and the loosely typed rank,
 * lhPlanType and villageName fields go through contextual serializers that the serialization
 * format must supply at runtime.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Plan(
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
    val groupActivityPlanning: List<@Contextual GroupActivityPlanning>?,
    val hhPlanType: Int?,
    @Contextual val lhPlanType: Any?,
    val lhPlanningActivity: List<@Contextual LhPlanningActivity>?,
    val lhPlanningId: Int?,
    val lhPlanningSupportRes: List<@Contextual LhPlanningSupport>?,
    val memberCode: String?,
    val memberId: Int?,
    val memberName: String?,
    val orgLevel: Int?,
    @Contextual val rank: Any?,
    val rankReason: String?,
    val shgCode: String?,
    val shgId: Int?,
    val shgRank: Int?,
    val startDate: String?,
    val status: Int?,
    val updatedBy: String?,
    val updatedDate: String?,
    val villageCode: String?,
    val villageId: Int?,
    @Contextual val villageName: Any?,
    val voCode: String?,
    val voId: Int?,
    val vprpMonthYear: String?
)
