/*
 * Holds one planning activity record as mutable, nullable properties whose Gson @SerializedName
 * keys match the JSON field names one to one, linking the record to member, group, activity and
 * organisation ids.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use; keys absent from the JSON then keep these defaults (null ids, 0 codes, empty strings),
 * while an explicit JSON null overrides them. planningSupportPrimaryId has no annotation, so its
 * JSON key is the property name itself.
 */
data class LhPlanningActivity(
    @SerializedName("memPlanningActivityId")
    var memPlanningActivityId: Int? = null,
    @SerializedName("lhPlanningId")
    var lhPlanningId: Int? = null,
    @SerializedName("lhDomain")
    var lhDomain: Int? = 0,
    @SerializedName("lhCropSeason")
    var lhCropSeason: Int? = 0,
    @SerializedName("lhCropAreaUnit")
    var lhCropAreaUnit: Int? = 0,
    @SerializedName("lhCommodityActivityLivestockType")
    var lhCommodityActivityLivestockType: String? = "",
    @SerializedName("lhCommodityActivityLivestock")
    var lhCommodityActivityLivestock: Int? = 0,
    @SerializedName("cropAreaUnderCultivation")
    var cropAreaUnderCultivation: Double? = 0.0,
    @SerializedName("cropNewExisting")
    var cropNewExisting: Int? = 0,
    @SerializedName("memberId")
    var memberId: Int? = null,
    @SerializedName("shgId")
    var shgId: Int? = null,
    @SerializedName("activityId")
    var activityId: Int? = null,
    @SerializedName("activity")
    var activity: String? = null,
    @SerializedName("applId")
    var applId: Int? = null,
    @SerializedName("createdBy")
    var createdBy: String? = "",
    @SerializedName("updatedBy")
    var updatedBy: String? = "",
    @SerializedName("createdDate")
    var createdDate: String? = "",
    @SerializedName("updatedDate")
    var updatedDate: String? = "",
    @SerializedName("voId")
    var voId: Int? = null,
    @SerializedName("gpId")
    var gpId: Int? = null,
    @SerializedName("orgLevel")
    var orgLevel: Int? = 0,
    @SerializedName("memberName")
    var memberName: String? = null,
    @SerializedName("groupActivityPlanning")
    var groupActivityPlanning: List<Any>? = null,
    var planningSupportPrimaryId: Int? =null

)
