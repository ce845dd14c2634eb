/*
 * Carries one profile-detail record as a Gson-mapped set of ids, activity labels and a few
 * domain-specific values, keyed by @SerializedName to the JSON names.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * The Int ids and two String labels default to 0 or empty, but the three remaining String fields
 * default to null, so callers must treat null and empty separately there.
 */
data class GetProfileDetail(
    @SerializedName("lhProfileDetailId")
    var lhProfileDetailId: Int? = 0,

    @SerializedName("lhProfileId")
    var lhProfileId:  Int? = 0,

    @SerializedName("domainId")
    var domainId: Int? = 0,

    @SerializedName("activityId")
    var activityId:  Int? = 0,

    @SerializedName("activityTypeId")
    var activityTypeId:  Int? = 0,

    @SerializedName("activity")
    var activity: String? = "",

    @SerializedName("activityType")
    var activityType: String? = "",

    @SerializedName("othFarmMonthsEngaged")
    var othFarmMonthsEngaged: String? = null,

    @SerializedName("ahLivestockQty")
    var ahLivestockQty: Int? = 0,

    @SerializedName("ntfpToolsEquipInfraAvl")
    var ntfpToolsEquipInfraAvl: String? = null,

    @SerializedName("meMonthsEngaged")
    var meMonthsEngaged: String? = null
)
