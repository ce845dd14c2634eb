/*
 * Holds one planning activity record for Gson, binding each property to the JSON key named in its
 * SerializedName annotation, so renaming a property leaves the wire format unchanged.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so a key missing from the JSON stays null
 * and readers must null-check each field. Data-class equality, hashCode and copy cover all
 * eighteen properties, position included.
 */
data class GetLhPlanningActivity(
    @SerializedName("memPlanningActivityId")
    var memPlanningActivityId: Int? = null,
    @SerializedName("lhPlanningId")
    var lhPlanningId: Int? = null,
    @SerializedName("lhDomain")
    var lhDomain: Int? = null,
    @SerializedName("lhCropSeason")
    var lhCropSeason: Int? = null,
    @SerializedName("lhCropAreaUnit")
    var lhCropAreaUnit: Int? = null,
    @SerializedName("lhCommodityActivityLivestockType")
    var lhCommodityActivityLivestockType: String? = null,
    @SerializedName("lhCommodityActivityLivestock")
    var lhCommodityActivityLivestock: Int? = null,
    @SerializedName("cropAreaUnderCultivation")
    var cropAreaUnderCultivation: Double? = null,
    @SerializedName("cropNewExisting")
    var cropNewExisting: Int? = null,
    @SerializedName("memberId")
    var memberId: Int? = null,
    @SerializedName("shgId")
    var shgId: Int? = null,
    @SerializedName("activityId")
    var activityId: Int? = null,
    @SerializedName("activity")
    var activity: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("updatedBy")
    var updatedBy: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("updatedDate")
    var updatedDate: String? = null,
    @SerializedName("position")
    var position: Int? = null
)
