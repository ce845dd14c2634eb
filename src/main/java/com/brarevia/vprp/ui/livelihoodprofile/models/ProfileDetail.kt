/*
 * Holds one livelihood activity entry that Gson maps to and from JSON by the annotated key names.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable with null defaults, so absent JSON keys stay null and
 * ProfileDetail() needs no arguments; the annotations keep each JSON key fixed even if a property
 * is renamed.
 */
data class ProfileDetail(
        @SerializedName("domainId")
        var domainId: Int? = null,
        @SerializedName("activityId")
        var activityId: Int? = null,
        @SerializedName("activityTypeId")
        var activityTypeId: Int? = null,
        @SerializedName("activity")
        var activity: String? = null,
        @SerializedName("activityType")
        var activityType: String? = null,
        @SerializedName("othFarmMonthsEngaged")
        var othFarmMonthsEngaged: String? = null,
        @SerializedName("ahLivestockQty")
        var ahLivestockQty: Int? = null,
        @SerializedName("ntfpToolsEquipInfraAvl")
        var ntfpToolsEquipInfraAvl: String? = null,
        @SerializedName("meMonthsEngaged")
        var meMonthsEngaged: String? = null,
        @SerializedName("memberId")
        var memberId: Int? = null
)
