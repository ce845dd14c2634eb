/*
 * Holds one plan record as a single data class that is decoded and encoded with
 * kotlinx.serialization, while Gson reads the two names marked with SerializedName. Most fields
 * are nullable and have no default. Only voRank, vprp and nonMemberDetails fall back to a value
 * when they are omitted from the constructor. The fields applId, lhPlanningId, vprp and
 * nonMemberDetails are var, so they can be reassigned after decoding.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.NonMemberDetails
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every Contextual type, including the Any? fields, needs a serializer registered in the Json
 * SerializersModule, or encoding and decoding fail at runtime. Nullable fields without defaults
 * are still required keys unless the Json configuration relaxes this.
 */
@Serializable
data class LhPlan(
    var applId: Int?,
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
    var lhPlanningId: Int?,
    val lhPlanningSupport: List<@Contextual LhPlanningSupport>?,
    val memberCode: String?,
    val memberId: Int?,
    val voRank: Int? = 0,
    val memberName: String?,
    val orgLevel: Int?,
    @Contextual val lastYearRank: Any?,
    val gpRank: Int?,
    val rankReason: String?,
    val shgCode: String?,
    val shgId: Int?,
    val shgRank: Int?,
    val shgRank2023: Int?,
    val startDate: String?,
    val status: Int?,
    @SerializedName("vprp") var vprp: Int? = null,
    val updatedBy: String?,
    val updatedDate: String?,
    val villageCode: String?,
    val villageId: Int?,
    @Contextual val villageName: Any?,
    val voCode: String?,
    val voId: Int?,
    val vprpMonthYear: String?,
    val lhCropSeason: Int?,
    val lhCropAreaUnit: String?,
    val lhCommodityActivityLivestockType: String?,
    val lhCommodityActivityLivestock: Int?,
    val cropAreaUnderCultivation: Double?,
    val cropNewExisting: Int?,
    @Contextual val rank: Any?,
    @SerializedName("nonMemberDetails") @Contextual var nonMemberDetails: NonMemberDetails = NonMemberDetails()

)
